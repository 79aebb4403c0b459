package syvivel.labs.crave.activities;

import syvivel.labs.crave.videotrimmer.RangeSelectionListener;

/**
 * Passes range-bar drags on to the selected thumb's highlight, the player's playback range and
 * access$3200.
 */
class RangeChangeListener implements RangeSelectionListener {
    final VideoTrimmingActivity activity;

    RangeChangeListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionStarted() {
        // With no selected view there is no highlight to clear.
        if (this.activity.selectedView != null) {
            this.activity.selectedView.getTrimmerView().clearSelection();
        }
    }

    @Override
    public void onSelectionChanged(double min, double max) {
        // Spans under 0.01 are not drawn: 3.000 to 3.005 leaves the highlight unchanged, but the
        // lines below still apply it.
        if (this.activity.selectedView != null && max - min >= 0.01d) {
            this.activity.selectedView.getTrimmerView().showSelection();
            this.activity.selectedView.getTrimmerView().setSelection(min, max);
        }
        // This runs even with no selected view or a tiny span.
        this.activity.trimmerPlayer.setPlaybackRange(min, max);
        VideoTrimmingActivity.access$3200(this.activity, min, max);
    }
}
