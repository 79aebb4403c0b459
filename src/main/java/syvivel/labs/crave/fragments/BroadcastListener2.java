package syvivel.labs.crave.fragments;

/**
 * Upload health of a broadcast: a fatal issue, a latency issue, or no errors again.
 */
public interface BroadcastListener2 {

    void onFatalIssue();

    void onLatencyIssue();

    void onNoErrors();
}
