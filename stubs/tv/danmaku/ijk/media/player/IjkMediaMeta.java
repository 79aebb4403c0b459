// Stand-in for ijkplayer's IjkMediaMeta (not served): the video stream's size as the platform player reports it.
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public IjkStreamMeta mVideoStream;

    public static class IjkStreamMeta {
        public int mWidth;
        public int mHeight;

        public String getResolutionInline() {
            return mWidth <= 0 || mHeight <= 0 ? "N/A" : mWidth + " x " + mHeight;
        }
    }
}
