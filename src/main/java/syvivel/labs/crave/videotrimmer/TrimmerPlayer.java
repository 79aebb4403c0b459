/*
 * Plays a local video file into a TextureView with IjkMediaPlayer, to preview a trim. The player
 * is created only when the texture's surface becomes available, from a filePath set beforehand. It
 * is prepared asynchronously with listeners that all receive this view, and it is released when
 * the surface is destroyed or on reset. While playing, a PositionPollingThread reports positions
 * through a PlaybackPositionListener; play starts it and pause and release stop it. A seeking flag
 * drops new seek requests until a frame is drawn, setSeeking clears it, or the seek throws. start
 * and end hold the trim range, and rewind seeks to start multiplied by 1000.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;
import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScaleManager;
import com.yqritc.scalablevideoview.Size;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import syvivel.labs.crave.customviews.StreamTextureView;
import syvivel.labs.crave.util.Size2;
import syvivel.labs.crave.util.VideoUtils;

/**
 * Simple player for videos wanting to be trimmed.
 */
public class TrimmerPlayer extends RelativeLayout implements TextureView.SurfaceTextureListener {

    StreamTextureView textureView;
    IjkMediaPlayer mediaPlayer;
    PlaybackCallback listener;
    private String filePath;
    private Surface surface;
    private PositionPollingThread updater;
    /**
     * True while a seek is pending. While it is set, seekTo returns without acting.
     */
    private boolean seeking;
    private boolean playing;
    private double start;
    double end;
    boolean centerCrop;

    /** Constructors */

    public TrimmerPlayer(final Context context) {
        super(context);
        initView();
    }

    public TrimmerPlayer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TrimmerPlayer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Maps the video into the view with center-crop scaling computed by ScaleManager. A zero
     * dimension means the video size is not known yet, and the method returns without touching the
     * transform.
     */
    final void updateTransform(final int videoWidth, final int videoHeight) {
        if (videoWidth == 0 || videoHeight == 0) return;

        Size viewSize = new Size(getWidth(), getHeight());
        Size videoSize = new Size(videoWidth, videoHeight);

        ScaleManager scaleManager = new ScaleManager(viewSize, videoSize);
        Matrix matrix = scaleManager.getScaleMatrix(ScalableType.CENTER_CROP);

        if (matrix != null && textureView != null) {
            textureView.setTransform(matrix);
        }
    }

    /**
     * Runs from every constructor and from reset. It registers this view as the surface listener,
     * so a player appears only after the new texture is ready.
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.trimmer_player, null);

        // Initialize views
        textureView = (StreamTextureView) rootView.findViewById(R.id.textureView);

        // Set listeners
        textureView.setSurfaceTextureListener(this);

        // Attach inflated layout
        addView(rootView);
    }

    /**
     * Any running poller is stopped before a new one starts, so at most one polls the player. The
     * new thread captures the current mediaPlayer.
     */
    private void startUpdater() {
        if (updater != null) {
            updater.requestStop();
            updater = null;
        }
        updater = new PositionPollingThread(mediaPlayer, new PlaybackPositionListener(this));
        updater.start();
    }

    final void stopUpdater() {
        if (updater != null) {
            updater.requestStop();
            updater = null;
        }
    }

    /**
     * Fits the given size inside the texture view's current size with VideoUtils.scaleToFit. It
     * needs the texture view to be laid out, or the container size is 0.
     */
    public LayoutParams computeLayoutParams(final int width, final int height) {
        int containerWidth = textureView.getWidth();
        int containerHeight = textureView.getHeight();
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(0, 0);

        Size2 scaledSize = VideoUtils.scaleToFit(width, height, containerWidth, containerHeight);
        layoutParams.width = scaledSize.width;
        layoutParams.height = scaledSize.height;

        return layoutParams;
    }

    /**
     * View controls
     */

    public void reset() {
        // After the release, the views are rebuilt. The new texture view fires
        // onSurfaceTextureAvailable again, which creates a fresh player.
        release();
        removeAllViews();
        initView();
    }

    public void seekTo(double time) {
        // Skips the call while a seek is pending or before any player exists.
        if (seeking || mediaPlayer == null) return;

        try {
            Log.d("TrimmerPlayer", "SeekTo called: Seeking: " + time);
            seeking = true;
            mediaPlayer.seekTo((int)time);
            mediaPlayer.setOnSeekCompleteListener(new PlayerSeekListener(this));
        } catch (IllegalStateException e) {
            // A failed seek clears the flag, so later seeks are not blocked.
            seeking = false;
            Log.d("TrimmerPlayer", "...now Seeking: Exception: " + e);
        }
    }

    public void setRange(double start, double end) {
        this.start = start;
        this.end = end;
    }

    public void play() {
        try {
            // Polling starts before playback so positions are reported from the first frame.
            startUpdater();
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            // The poller stops before the pause, so no positions arrive from a paused player.
            stopUpdater();
            mediaPlayer.pause();
            playing = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the poller and releases the player. An IllegalStateException is only logged.
     */
    public void release() {
        try {
            if (updater != null) {
                updater.requestStop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        // Returns false before any player has been created.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void rewind() {
        // The flag is cleared first so a pending seek cannot block the jump back. start times 1000
        // is passed on, so 2.5 becomes 2500.
        seeking = false;
        Log.d("TrimmerPlayer", "rewind: " + start * 1000);
        seekTo(start * 1000);
    }

    public double getEnd() {
        return end;
    }

    public double getStart() {
        return start;
    }

    /** TextureView.SurfaceTextureListener */

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width,
                                          final int height) {
        // A new player is created for every surface, replacing any earlier one. A failing
        // setDataSource is logged and the player is released without being prepared.
        release();
        // The Surface wrapping the texture is kept so onSurfaceTextureDestroyed can release it.
        surface = new Surface(surfaceTexture);
        mediaPlayer = new IjkMediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setSurface(surface);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        // These two player options turn on MediaCodec decoding and automatic rotation.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new PlayerVideoSizeListener(this));
        // Preparation finishes later, on the prepared listener; playback calls made before then
        // reach an unprepared player.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width,
                                            final int height) {}

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        // The player is released first; returning true lets the TextureView release the SurfaceTexture.
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
        // Each drawn frame ends the pending seek and lets the next seekTo through, which limits
        // scrubbing to about one seek per rendered frame.
        seeking = false;
    }

    /**
     * Set/get values
     */

    public void setCenterCrop(final boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    /**
     * Lets the player's listeners set or clear the pending-seek flag.
     */
    public void setSeeking(final boolean seeking) {
        this.seeking = seeking;
        Log.d("TrimmerPlayer", "setSeeking called with:"+seeking);
    }

    public void setTrimmerPlayerListener(final PlaybackCallback listener) {
        this.listener = listener;
    }

}
