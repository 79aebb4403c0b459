/*
 * Reacts to trimmer range changes for one VideoColabItem by syncing the range bar, the trimmer
 * player and the range display to the new bounds. The gesture, scrub, drag and position callbacks
 * have empty bodies.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.colab.VideoColabItem;
import syvivel.labs.crave.videotrimmer.TrimmerCallback;

/**
 * Listens for updates to trimmer.
 */
class VideoColabTrimListener implements TrimmerCallback {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Colab segment.
     */
    final VideoColabItem segment;

    /**
     * Creator.
     * @param owner Parent activity.
     * @param item Colab item.
     */
    VideoColabTrimListener(VideoColabActivity owner, VideoColabItem item) {
        activity = owner;
        segment = item;
    }

    /**
     * Gesture and scrub events need no handling here; only range changes do.
     */
    @Override
    public void onGestureEnd() {

    }

    @Override
    public void onRangeChanged(double leftIndex, double rightIndex) {
        // The bar's maximum is set to this segment's duration before the range is applied, so
        // bounds up to the full clip length fit.
        activity.rangeBar.setMaxRange(segment.getDuration());
        activity.rangeBar.setRange(leftIndex, rightIndex);
        activity.trimmerPlayer.setRange(leftIndex, rightIndex);
        activity.updateRange(leftIndex, rightIndex, false);
    }

    @Override
    public void onScrubStart() {

    }

    @Override
    public void onScrubbing(double fraction) {

    }

    @Override
    public void onScrubEnd() {

    }

    @Override
    public void onDragMoved() {

    }

    @Override
    public void onPositionSet(double pos) {

    }
}
