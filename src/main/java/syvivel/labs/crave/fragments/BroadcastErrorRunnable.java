package syvivel.labs.crave.fragments;

class BroadcastErrorRunnable implements Runnable {
    final CraveBroadcastFragment fragment;

    BroadcastErrorRunnable(CraveBroadcastFragment fragment1) {
        fragment = fragment1;
    }
    public void run() {
        // Reports the error only if a static listener is currently registered.
        if (CraveBroadcastFragment.mListener != null) {
            CraveBroadcastFragment.mListener.onNoErrors();
        }
    }
}
