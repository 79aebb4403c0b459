/*
 * Sets the video view's completed flag when its MediaPlayer finishes, which PlaybackThread treats
 * as the segment's end.
 */
package syvivel.labs.crave.colab;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final ColabScalableVideoView videoView;

    VideoCompletionListener(ColabScalableVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.completed = true;
    }
}
