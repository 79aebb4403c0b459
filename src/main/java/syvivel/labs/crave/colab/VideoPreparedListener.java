/*
 * Once the MediaPlayer finishes preparing, marks the view prepared, starts playback and seeks to
 * the stored seekPosition, completing a deferred start().
 */
package syvivel.labs.crave.colab;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final ColabScalableVideoView videoView;

    VideoPreparedListener(ColabScalableVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.prepared = true;
        videoView.mediaPlayer.start();
        videoView.mediaPlayer.seekTo(videoView.seekPosition);
    }
}
