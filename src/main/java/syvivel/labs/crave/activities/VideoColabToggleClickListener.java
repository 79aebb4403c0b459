/*
 * Pauses or resumes the collaboration player on click. Nothing happens while colabPlayer is null.
 */
package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Toggles playback on click.
 */
class VideoColabToggleClickListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     */
    VideoColabToggleClickListener(VideoColabActivity parent) {
        activity = parent;
    }

    @Override public void onClick(View view) {
        if (activity.colabPlayer != null) {
            // The button and the branch both read isPaused before pause or resume changes it.
            activity.updatePlayButton(!activity.colabPlayer.isPaused());

            if (!activity.colabPlayer.isPaused()) {
                activity.colabPlayer.pause();
            } else {
                activity.colabPlayer.resume();
            }
        }
    }
}
