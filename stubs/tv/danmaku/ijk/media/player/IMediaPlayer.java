// Stand-in for ijkplayer's IMediaPlayer (not served): the listener interfaces and media info the app uses.
package tv.danmaku.ijk.media.player;

/**
 * Declares only getMediaInfo and the listeners, unlike ijkplayer's interface, which also declares
 * playback methods.
 */
public interface IMediaPlayer {
    MediaInfo getMediaInfo();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
