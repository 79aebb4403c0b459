/*
 * Applies range bar changes for the slot given by index to the adapter's stored trim range, the
 * trimmer player and the activity's range display. The adapter and the player are each skipped
 * while null, and updateRange runs on every change with false.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.videotrimmer.RangeChangeListener;

/**
 * Listener for range bar motion.
 */
class VideoColabSeekListener implements RangeChangeListener {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Current index.
     */
    final int index;

    /**
     * Creator.
     *
     * @param owner Parent activity.
     * @param currentIndex Current index.
     */
    VideoColabSeekListener(VideoColabActivity owner, int currentIndex) {
        activity = owner;
        index = currentIndex;
    }

    /**
     * Touch end needs no action because range changes are applied as they arrive.
     */
    @Override
    public void onRangeTouchEnd() {
    }

    @Override
    public void onRangeChanged(double leftIndex, double rightIndex) {
        if (activity.adapter != null) {
            activity.adapter.setTrimRange(index, leftIndex, rightIndex);
        }

        if (activity.trimmerPlayer != null) {
            activity.trimmerPlayer.setRange(leftIndex, rightIndex);
        }

        activity.updateRange(leftIndex, rightIndex, false);
    }
}
