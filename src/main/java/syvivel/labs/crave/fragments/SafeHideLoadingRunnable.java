/*
 * Hides the broadcast fragment's loading indicator like HideLoadingRunnable, but any exception
 * from showLoading is caught and logged, not passed on.
 */
package syvivel.labs.crave.fragments;

import android.util.Log;

class SafeHideLoadingRunnable implements Runnable {
    final CraveBroadcastFragment fragment;

    SafeHideLoadingRunnable(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        try {
            fragment.showLoading(false);
        } catch (Exception exception) {
            Log.e("BroadcastFragment", "onBroadcastIsLiveException", exception);
        }
    }
}
