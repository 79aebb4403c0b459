package syvivel.labs.crave.fragments;

/**
 * Posted task that hides the fragment's loading indicator when run.
 */
class HideLoadingRunnable implements Runnable {
    final CraveBroadcastFragment fragment;

    HideLoadingRunnable(CraveBroadcastFragment fragment1) {
        fragment = fragment1;
    }
    public void run() {
        fragment.showLoading(false);
    }
}
