/*
 * Pre-roll ad callbacks: whether the ad fails or finishes, the stream fragment's pausePlayer is
 * called, the same step taken when there is no pre-roll.
 */
package syvivel.labs.crave.activities.live;

import syvivel.labs.crave.ads.AdCallbacks;

class ViewerErrorRetryCallback implements AdCallbacks {

    final LiveViewerActivity activity;

    ViewerErrorRetryCallback(LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onAdFailed() {
        activity.streamFragment.pausePlayer();
    }

    @Override
    public void onAdFinished() {
        activity.streamFragment.pausePlayer();
    }
}
