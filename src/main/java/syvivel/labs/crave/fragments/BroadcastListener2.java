package syvivel.labs.crave.fragments;

/**
 * Callbacks for a broadcast becoming ready, ending or failing.
 */
public interface BroadcastListener2 {

    void onBroadcastReady();

    void onBroadcastEnded();

    void onBroadcastError2();
}
