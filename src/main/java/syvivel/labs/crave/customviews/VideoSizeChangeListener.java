/*
 * Listens for video size changes from the media player. It resizes the stream player's texture
 * view using layout params computed by the player from the new width and height.
 */
package syvivel.labs.crave.customviews;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoSizeChangeListener implements IMediaPlayer.OnVideoSizeChangedListener {

    final StreamPlayer streamPlayer;

    VideoSizeChangeListener(StreamPlayer streamPlayer) {

        this.streamPlayer = streamPlayer;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {

        streamPlayer.textureView.setLayoutParams(streamPlayer.computeLayoutParams(width, height));
    }
}
