package syvivel.labs.crave.activities;

/**
 * Fades out the play button.
 */
class VideoColabFadeRunnable implements Runnable {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Creator.
     * @param parent Parent activity.
     */
    VideoColabFadeRunnable(VideoColabActivity parent) {
        activity = parent;
    }

    /**
     * Fades to alpha 0 over 1000 ms. The button stays laid out and only becomes transparent.
     */
    @Override public void run() {
        if (activity.playButton != null) {
            activity.playButton.animate().alpha(0).setDuration(1000);
        }
    }
}
