/*
 * Drives the trim screen from player events for one segment. Once the player is prepared, it shows
 * the video length, restores the segment's saved from and to range, and starts playback. Each
 * position update then refreshes the time text and the range bar's playhead.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.colab.VideoColabItem;
import syvivel.labs.crave.videotrimmer.PlaybackCallback;

/**
 * Handles updates to player.
 */
class VideoColabTrimmerListener implements PlaybackCallback {
    /**
     * Parent activity.
     */
    final VideoColabActivity activity;

    /**
     * Segments.
     */
    final VideoColabItem segment;

    /**
     * Creator.
     *
     * @param owner Parent activity.
     * @param item Segment.
     */
    VideoColabTrimmerListener(VideoColabActivity owner,
                              VideoColabItem item) {
        activity = owner;
        segment = item;
    }

    @Override
    public void onPrepared() {
        // The int cast truncates the length to a whole number before formatting; for example, 12.9
        // is shown as 12.
        activity.lengthText.setText(activity.mediaResultHandler.formatTime(
                (int)activity.rangeBar.getVideoLength()));
        activity.updateRange(segment.getFrom(),
                segment.getTo(), true);
        activity.trimmerPlayer.play();
    }

    @Override
    public void onPositionChanged(double position) {
        // Positions outside zero to the video length are ignored entirely.
        if (position >= 0 && position <= activity.rangeBar.
                getVideoLength()) {
            // The text shows the raw position, set before clamping, so it can read outside the
            // trim range while the playhead stays inside it; for example, with a range of 2 to 5,
            // position 1.4 shows 1 but the playhead is placed at 2.
            activity.positionText.setText(activity.mediaResultHandler.formatTime(
                    (int)position));

            // Keep the shown position inside the trimmed range.
            if (position < activity.trimmerPlayer.getStart()) {
                position = activity.trimmerPlayer.getStart();

                activity.rangeBar.setCurrentPosition(position);
            } else if (position > activity.trimmerPlayer.getEnd()) {
                position = activity.trimmerPlayer.getEnd();

                activity.rangeBar.setCurrentPosition(position);
            } else {
                activity.rangeBar.setCurrentPosition(position);
            }
        }
    }
}
