/*
 * Handles drags on the range bar of the video trimming screen and hides the selected thumb's
 * handles when the touch ends.
 */
package syvivel.labs.crave.activities;

/**
 * Passes range-bar drags on to the selected thumb's highlight, the player's playback range and
 * updateRange.
 */
class RangeChangeListener implements syvivel.labs.crave.videotrimmer.RangeChangeListener {
    final VideoTrimmingActivity activity;

    RangeChangeListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeTouchEnd() {
        if (this.activity.selectedView != null) {
            this.activity.selectedView.getTrimmerView().hideHandles();
        }
    }

    @Override
    public void onRangeChanged(double min, double max) {
        // Spans under 0.01, such as 3.000 to 3.005, leave the selected thumb untouched, yet the
        // player range and updateRange still receive them.
        if (this.activity.selectedView != null && max - min >= 0.01d) {
            this.activity.selectedView.getTrimmerView().showHandles();
            this.activity.selectedView.getTrimmerView().setRange(min, max);
        }
        this.activity.trimmerPlayer.setRange(min, max);
        this.activity.updateRange(min, max);
    }
}
