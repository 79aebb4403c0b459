package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Click listener for close icon.
 */
class VideoColabCloseClickListener implements View.OnClickListener {
    /**
     * Activity parent.
     */
    final VideoColabActivity activity;

    /**
     * Creator.
     * @param parent Activity parent.
     */
    VideoColabCloseClickListener(VideoColabActivity parent) {
        activity = parent;
    }

    /**
     * Closes the collaboration screen.
     */
    @Override public void onClick(View view) {
        activity.finish();
    }
}
