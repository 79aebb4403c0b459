/*
 * Swaps the shown control on a click: the play button when playing is true, the pause button
 * otherwise, and nothing at all while streamPlayer is null.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class FullScreenToggleClickListener implements View.OnClickListener {
    final FullScreenPlayerActivity activity;

    FullScreenToggleClickListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.streamPlayer != null) {
            if (activity.playing) {
                this.activity.showPlayButton();
            } else {
                this.activity.showPauseButton();
            }
        }
    }


}
