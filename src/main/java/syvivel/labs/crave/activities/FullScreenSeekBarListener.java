/*
 * Drives seeking from the seek bar: touching it pauses playback and sets seeking, user drags store
 * the target in currentPosition, and releasing it seeks there and restores the pause button if
 * playing is set.
 */
package syvivel.labs.crave.activities;

import android.util.Log;
import android.widget.SeekBar;

class FullScreenSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FullScreenPlayerActivity activity;

    FullScreenSeekBarListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
        activity.progress = progress;
        Log.d("test", "initPlayer: prog changed:" + activity.progress);

        // Only moves made by the user on a bar with a positive max change the target, so progress
        // updates made by code never move the seek position.
        if (fromUser && activity.seekBar.getMax() > 0) {
            activity.currentPosition = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.streamPlayer.pausePlayback();
        activity.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release without an earlier touch start does not seek; on a bar whose max is 0, the
        // seeking flag stays set and no seek happens.
        if (activity.seeking && activity.seekBar.getMax() > 0) {
            activity.seeking = false;
            activity.streamPlayer.seekTo(activity.currentPosition);
            if (activity.playing) {
                activity.showPauseButton();
            }
        }
    }
}
