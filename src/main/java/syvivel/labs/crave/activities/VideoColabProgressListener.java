package syvivel.labs.crave.activities;

import syvivel.labs.crave.colab.ColabVideoListener;

/**
 * For updating progress bar.
 */
class VideoColabProgressListener implements ColabVideoListener {
    /**
     * Activity parent.
     */
    final VideoColabActivity activity;

    /**
     * Creator.
     * @param parent Activity parent.
     */
    VideoColabProgressListener(VideoColabActivity parent) {
        activity = parent;
    }

    /**
     * Segments are applied only when the player has them. The bar is reset first so old segments
     * do not remain.
     */
    @Override public void onTotalDurationChanged(double total) {
        activity.colabProgressBar.setTotalDuration(total);

        if (activity.colabPlayer.getVideoColabSegments() != null) {
            activity.colabProgressBar.clearSeparators();
            activity.colabProgressBar.setSegments(activity.colabPlayer.
                    getVideoColabSegments());
        }
    }

    @Override public void onProgressChanged(int index, double totalDuration, double position) {
        activity.colabProgressBar.setCurrentPosition(position);
        activity.adapter.setPlayheadPosition(index, totalDuration);

        // lastResultCode tracks the current segment and lastRequestCode the seconds already
        // played. For example, with segment 0 lasting 4, moving to index 1 adds 4, and an argument
        // of 2.7 then shows 6. Moving to a lower index recounts both from segment 0.
        int time = (int)totalDuration;

        if (index > activity.lastResultCode) {
            for (int i = activity.lastResultCode; i < index; i++) {
                activity.lastRequestCode += activity.adapter.
                        getSegmentDuration(i);
            }

            activity.lastResultCode = index;
        } else if (index < activity.lastResultCode) {
            activity.lastRequestCode = 0;
            for (int i = 0; i < index; i++) {
                activity.lastRequestCode += activity.adapter.getSegmentDuration(i);
            }
            activity.lastResultCode = index;
        }

        time += activity.lastRequestCode;

        activity.positionText.setText(activity.mediaResultHandler.formatTime(
                time));
    }
}
