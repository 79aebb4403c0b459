/*
 * Ad callbacks whose three handlers all do nothing, so an ad can run with this listener attached
 * without affecting playback.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.ads.AdCallbacks;

class FullScreenEmptyListener implements AdCallbacks {

    final FullScreenPlayerActivity activity;

    FullScreenEmptyListener(FullScreenPlayerActivity activity) {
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
