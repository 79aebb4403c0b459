/*
 * Shows the collaboration video download error dialog with a single OK action, and
 * VideoColabErrorDialogCallback finishes the activity when that action is pressed.
 */
package syvivel.labs.crave.activities;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.util.Helpers;

/**
 * Show error before then exiting.
 */
class VideoColabErrorRunnable implements Runnable {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    VideoColabErrorRunnable(VideoColabActivity parent) {
        activity = parent;
    }

    @Override
    public void run() {
        // The callback receives this runnable so it can reach the activity through its field.
        Helpers.showThreeButtonDialog(activity, R.string.error_title,
                R.string.collab_download_video_error,
                R.string.error_ok, new VideoColabErrorDialogCallback(this));
    }
}
