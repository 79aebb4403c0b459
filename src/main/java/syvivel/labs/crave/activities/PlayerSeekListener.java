/*
 * Mirrors the trimming player's playback on screen. Once the player is prepared, the listener
 * redraws the trimmer ranges, and each position update refreshes the time label and moves the
 * range bar's marker.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.videotrimmer.PlaybackCallback;

class PlayerSeekListener implements PlaybackCallback {
    final VideoTrimmingActivity activity;

    PlayerSeekListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        this.activity.refreshTrimmerRanges(this.activity.trimmerViews);
    }

    @Override
    public void onPositionChanged(double position) {
        // Positions below 0 or past the duration are dropped, leaving both the label and the
        // marker unchanged.
        if (position >= 0 && position <= this.activity.duration) {
            this.activity.positionText.setText(this.activity.presenter.formatTime((int) position));
            // The marker is clamped to the player's start and end while the label shows the raw
            // position; with a range of 2 to 8 and a position of 1.5, the bar sits at 2.
            if (position < this.activity.trimmerPlayer.getStart()) {
                double start = this.activity.trimmerPlayer.getStart();
                this.activity.rangeBar.setCurrentPosition(start);
            } else if (position > this.activity.trimmerPlayer.getEnd()) {
                double end = this.activity.trimmerPlayer.getEnd();
                this.activity.rangeBar.setCurrentPosition(end);
            } else {
                this.activity.rangeBar.setCurrentPosition(position);
            }
        }
    }
}
