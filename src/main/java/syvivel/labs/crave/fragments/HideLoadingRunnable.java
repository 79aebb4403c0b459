/*
 * Hides the broadcast fragment's loading indicator through showLoading(false), with no error
 * handling.
 */
package syvivel.labs.crave.fragments;

class HideLoadingRunnable implements Runnable {
    final CraveBroadcastFragment fragment;

    HideLoadingRunnable(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
    }
    public void run() {
        fragment.showLoading(false);
    }
}
