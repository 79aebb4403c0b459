/*
 * Toggles the trimmer player between playing and paused on click.
 */
package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Click listener.
 */
class VideoColabPlayClickListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     */
    VideoColabPlayClickListener(VideoColabActivity parent) {
        activity = parent;
    }

    @Override public void onClick(View view) {
        // Gets the negation of the current playing state, read before play or pause changes it, so
        // it matches the branch taken below.
        activity.updatePlayButton(!activity.trimmerPlayer.isPlaying());

        if (activity.trimmerPlayer.isPlaying()) {
            activity.trimmerPlayer.pause();
        } else {
            activity.trimmerPlayer.play();
        }
    }
}
