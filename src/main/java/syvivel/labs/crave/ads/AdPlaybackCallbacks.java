/*
 * Routes an AdPlayerView's events back into its activity. Start hides the loading cover, while
 * failure and finish go to the activity's teardown methods, which then notify its own listener.
 */
package syvivel.labs.crave.ads;

import android.view.View;

class AdPlaybackCallbacks implements AdCallbacks {

    final AdPlaybackActivity activity;

    AdPlaybackCallbacks(AdPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStarted() {
        activity.loadingCover2.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailed() {
        activity.onCommentsClicked();
    }

    @Override
    public void onAdFinished() {
        activity.onAdCompleted();
    }
}
