/*
 * Runnable that, when run, calls onNoErrors on the static CraveBroadcastFragment.mListener and
 * skips the call while that listener is null.
 */
package syvivel.labs.crave.fragments;

class BroadcastErrorRunnable implements Runnable {
    final CraveBroadcastFragment fragment;

    BroadcastErrorRunnable(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
    }
    public void run() {
        if (CraveBroadcastFragment.mListener != null) {
            CraveBroadcastFragment.mListener.onNoErrors();
        }
    }
}
