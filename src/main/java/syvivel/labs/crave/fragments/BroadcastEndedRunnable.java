/*
 * Runnable that, when run, calls onLatencyIssue on the static CraveBroadcastFragment.mListener and
 * does nothing while that listener is null.
 */
package syvivel.labs.crave.fragments;

class BroadcastEndedRunnable implements Runnable {
    final CraveBroadcastFragment fragment;

    BroadcastEndedRunnable(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
    }
    public void run() {
        if (CraveBroadcastFragment.mListener != null) {
            CraveBroadcastFragment.mListener.onLatencyIssue();
        }
    }
}
