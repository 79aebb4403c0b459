/*
 * Ad callbacks that ignore every event, so the post-roll's outcome never changes the viewer
 * screen.
 */
package syvivel.labs.crave.activities.live;

import syvivel.labs.crave.ads.AdCallbacks;

/**
 * Post roll callbacks
 */
class ViewerNoOpCallback implements AdCallbacks {

    final LiveViewerActivity activity;

    ViewerNoOpCallback(LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdFinished() {

    }
}
