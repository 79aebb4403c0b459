/*
 * Toggles the trimming screen's player, pausing it while it plays and starting it otherwise, so
 * one control serves both actions.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoTrimmingActivity activity;

    PlayPauseClickListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.trimmerPlayer.isPlaying()) {
            this.activity.trimmerPlayer.pause();
        } else {
            this.activity.trimmerPlayer.play();
        }
    }
}
