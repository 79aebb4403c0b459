/*
 * Runnable that, when run, calls onFatalIssue on the static CraveBroadcastFragment.mListener and
 * does nothing while that listener is null.
 */
package syvivel.labs.crave.fragments;

class BroadcastReadyRunnable implements Runnable {
    final CraveBroadcastFragment fragment;

    BroadcastReadyRunnable(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
    }
    public void run() {
        if (CraveBroadcastFragment.mListener != null) {
            CraveBroadcastFragment.mListener.onFatalIssue();
        }
    }
}
