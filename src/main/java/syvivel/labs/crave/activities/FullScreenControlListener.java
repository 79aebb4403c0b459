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
     * Playback resumes whether the ad fails or finishes, or starts once the surface is ready if the
     * outcome came first; nothing happens at ad start.
     */
    @Override
    public void onAdFailed() {
        activity.streamPlayer.setPlayWhenReady(true);
        activity.streamPlayer.resumePlayback();
    }

    @Override
    public void onAdFinished() {
        activity.streamPlayer.setPlayWhenReady(true);
        activity.streamPlayer.resumePlayback();
    }

}
