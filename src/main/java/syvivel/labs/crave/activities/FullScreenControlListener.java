package syvivel.labs.crave.activities;

import syvivel.labs.crave.ads.AdCallbacks;

class FullScreenControlListener implements AdCallbacks {

    final FullScreenPlayerActivity activity;

    FullScreenControlListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStarted() {

    }

    /**
     * Playback resumes whether the ad fails or finishes; nothing happens at ad start.
     */
    @Override
    public void onAdFailed() {
        activity.streamPlayer.resumePlayback();
    }

    @Override
    public void onAdFinished() {
        activity.streamPlayer.resumePlayback();
    }

}
