/*
 * Ties one trimmer thumb and its range configuration to the trimming screen, turning its gestures
 * into player seeks, range updates and thumb selection.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.videotrimmer.TrimmerCallback;
import syvivel.labs.crave.videotrimmer.TrimmerConfiguration;
import syvivel.labs.crave.videotrimmer.TrimmerContainer;

class TrimmerEventHandler implements TrimmerCallback {
    final VideoTrimmingActivity activity;
    final TrimmerContainer thumb;
    final TrimmerConfiguration range;

    TrimmerEventHandler(VideoTrimmingActivity activity, TrimmerContainer thumb, TrimmerConfiguration range) {
        this.activity = activity;
        this.thumb = thumb;
        this.range = range;
    }

    @Override
    public void onGestureEnd() {
    }

    @Override
    public void onPositionSet(double position) {
        // A set position and scrubbing both go through seekTo.
        this.activity.seekTo(position);
    }

    @Override
    public void onRangeChanged(double start, double end) {
        // The range bar, the player and the selected view's maximum size all take the new start
        // and end, so they stay in step; with start 4 and end 10, the view's maximum size becomes
        // 6.
        this.activity.rangeBar.setMaxRange(this.range.getMaxLength());
        this.activity.rangeBar.setRange(start, end);
        this.activity.trimmerPlayer.setRange(start, end);
        this.activity.selectedView.setMaxSize(end - start);
        // Stored under this range's account name, so each thumb keeps its own trim.
        this.activity.presenter.putTrimRange(this.range.getEntity().getName(), start, end);
        this.activity.updateRange(start, end);
    }

    @Override
    public void onScrubStart() {
    }

    @Override
    public void onScrubbing(double position) {
        this.activity.seekTo(position);
    }

    @Override
    public void onDragMoved() {
        // Scrolling stays off from a drag until onScrubEnd turns it back on, which keeps the
        // scroll view from moving under the finger; the dragged thumb also becomes the selected
        // one.
        this.activity.scrollView.setScrollingEnabled(false);
        this.activity.selectTrimmer(((Integer) this.thumb.getTag()).intValue());
    }

    @Override
    public void onScrubEnd() {
        this.activity.scrollView.setScrollingEnabled(true);
    }
}
