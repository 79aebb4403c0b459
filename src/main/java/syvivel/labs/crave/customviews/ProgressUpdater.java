/*
 * A runnable that reads the stream player's position every 50 ms through the given handler. It
 * pushes the position to the player listener, the timer text and the seek bar, and it reposts
 * itself after every run, including one that hit an error.
 */
package syvivel.labs.crave.customviews;

import android.os.Handler;
import android.util.Log;

import syvivel.labs.crave.util.Helpers;

class ProgressUpdater implements Runnable {

    final StreamPlayer streamPlayer;
    final Handler handler;

    ProgressUpdater(StreamPlayer streamPlayer, Handler handler) {

        this.streamPlayer = streamPlayer;
        this.handler = handler;
    }

    public void run() {

        try {

            // The position arrives in milliseconds. For example, 83500 ms is saved as progress,
            // becomes 83 whole seconds for the listener and the timer text, and the seek bar gets
            // the full 83500.
            int currentPosition = (int) streamPlayer.mediaPlayer.getCurrentPosition();

            streamPlayer.savedProgress = currentPosition;
            streamPlayer.position = streamPlayer.savedProgress / 1000;

            streamPlayer.playerListener.onBufferUpdate(streamPlayer.position, streamPlayer.duration);

            if (streamPlayer.progressTimerText != null) {

                streamPlayer.progressTimerText.setText(Helpers.formatDuration(streamPlayer.position));
            }

            if (streamPlayer.seekBar != null) {

                streamPlayer.seekBar.setProgress(currentPosition);
            }

        } catch (IllegalStateException e) {

            Log.e("StreamPlayer", "error:",e);
        }

        handler.postDelayed(this, 50);
    }
}
