// Stand-in for ijkplayer's MediaInfo (not served): holds the stream metadata of the prepared media.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public IjkMediaMeta mMeta;
}
