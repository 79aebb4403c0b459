package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Hides fan guide on click.
 */
class VideoColabHideClickListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     */
    VideoColabHideClickListener(VideoColabActivity parent) {
        activity = parent;
    }

    /**
     * Hides the fan guide on click.
     */
    @Override public void onClick(View v) {
        activity.fanGuideLayout.setVisibility(View.GONE);
    }
}
