/*
 * Wraps a MediaPlayer in a TextureView and scales the picture with ScaleManager's matrix for the
 * chosen ScalableType whenever the player reports a video size. start() is gated twice: without a
 * surface it sets startPending and waits for onSurfaceTextureAvailable, and without preparation it
 * calls prepareAsync and lets VideoPreparedListener start and seek. seekPosition is stored, so a
 * seek requested before preparation is applied once playback begins. VideoCompletionListener sets
 * completed, which ColabSegmentView reports as the end of a segment. Detaching from the window
 * stops and releases the player.
 */
package syvivel.labs.crave.colab;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScaleManager;
import com.yqritc.scalablevideoview.Size;

import java.io.FileDescriptor;
import java.io.IOException;

import syvivel.labs.crave.AppStyleables;

public class ColabScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnVideoSizeChangedListener {
    protected MediaPlayer mediaPlayer;
    protected ScalableType scalableType = ScalableType.NONE;
    /**
     * Set by VideoCompletionListener; cleared by start, resume, reset and setCompleted(false).
     */
    boolean completed;
    /**
     * Set by VideoPreparedListener and cleared by reset().
     */
    boolean prepared;
    /**
     * Milliseconds to seek to whenever playback starts, kept even while the player is not
     * prepared.
     */
    int seekPosition;
    /**
     * True once a Surface has been given to the player.
     */
    private boolean surfaceReady;
    /**
     * start() was called with no surface; onSurfaceTextureAvailable replays it.
     */
    private boolean startPending;
    /**
     * Path stored by setDataSource(String) and handed to a player that createPlayer builds
     * afterwards.
     */
    private String dataSource;
    private Surface surface;

    public ColabScalableVideoView(Context context) {
        this(context, null);
        init();
    }

    public ColabScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public ColabScalableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Reads the first attribute of AppStyleables.scaleStyle as a ScalableType ordinal,
            // defaulting to NONE.
            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.scaleStyle, 0, 0);
            if (a != null) {
                int scalableType = a.getInt(0, ScalableType.NONE.ordinal());
                a.recycle();

                // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
                this.scalableType = ScalableType.values()[scalableType];
                init();
            }
        }
    }

    private void applyScale(final int videoWidth, final int videoHeight) {
        // A zero dimension means the video size is not known yet, so no transform is applied.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        // Scales against the view's current size, which is 0x0 before layout.
        Size viewSize = new Size(getWidth(), getHeight());
        Size videoSize = new Size(videoWidth, videoHeight);
        ScaleManager scaleManager = new ScaleManager(viewSize, videoSize);
        // A null matrix leaves the previous transform in place.
        Matrix matrix = scaleManager.getScaleMatrix(scalableType);
        if (matrix != null) {
            setTransform(matrix);
        }
    }

    private void init() {
        createPlayer();
    }

    private void createPlayer() {
        // The first call creates the player and wires its listeners, then applies any surface or
        // path that was stored before it existed.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            setSurfaceTextureListener(this);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }

            if (!TextUtils.isEmpty(dataSource)) {
                try {
                    mediaPlayer.setDataSource(dataSource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // reset() puts the MediaPlayer back in the idle state with no data source, and hands
            // it the current surface again.
            reset();
        }

    }

    private void setDataSource(AssetFileDescriptor fd) throws IOException {
        // Only the slice of the file given by the descriptor's offset and length is played.
        long startOffset = fd.getStartOffset();
        long len = fd.getLength();
        setDataSourceRange(fd.getFileDescriptor(), startOffset, len);
        // MediaPlayer lets the caller close the descriptor once setDataSource has returned.
        fd.close();
    }

    public void seekTo(int msec) {
        // Before preparation the position is only stored; start() or VideoPreparedListener applies
        // it.
        this.seekPosition = msec;
        if (prepared) {
            mediaPlayer.seekTo(seekPosition);
        }
    }

    public void setDataSourceRange(FileDescriptor fd, long startOffset, long length) throws IOException {
        // An existing player is reset to the idle state first, where setDataSource is allowed.
        createPlayer();

        mediaPlayer.setDataSource(fd, startOffset, length);
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void start() {
        completed = false;
        if (!surfaceReady) {
            startPending = true;
            return;
        }
        startPending = false;
        if (prepared) {
            // A prepared player restarts and jumps to seekPosition, so start() plays from the
            // stored point rather than where it paused.
            mediaPlayer.start();
            mediaPlayer.seekTo(seekPosition);
        } else {
            // Prepares in the background; VideoPreparedListener starts and seeks once it is ready.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
        }
    }

    public void resume() {
        completed = false;
        // Unlike start(), this continues from the paused point without seeking.
        mediaPlayer.start();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    /**
     * The current surface, if any, is set on the player again, so the next start() only waits
     * for onSurfaceTextureAvailable when there is no surface yet.
     */
    public void reset() {
        mediaPlayer.reset();
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        prepared = false;
        // Readiness follows whether a surface currently exists.
        surfaceReady = surface != null;
        startPending = false;
        completed = false;
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    public void release() {
        // reset() clears the flags first; after release mediaPlayer is null, and methods that use
        // it throw NullPointerException until a new player is created.
        reset();
        completed = false;
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null player means release already ran, so it is not released twice.
        if (mediaPlayer != null) {
            if (isPlaying()) {
                stop();
            }
            release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        // The Surface is kept even when there is no player, so createPlayer or reset can attach it
        // later.
        surface = new Surface(st);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
            surfaceReady = true;
            // Replays a start() that arrived before the surface existed.
            if (startPending) {
                start();
            }
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {

    }

    /**
     * Returning true tells TextureView to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        surfaceReady = false;
        if (surface != null) {
            if (mediaPlayer != null) {
                // The player is detached from the surface before the surface is released.
                mediaPlayer.setSurface(null);
            }
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Reapplies the scale matrix each time the player reports a new video size.
        applyScale(width, height);
    }

    public void setAssetData(String assetName) throws IOException {
        AssetManager assets = getContext().getAssets();
        AssetFileDescriptor fd = assets.openFd(assetName);
        setDataSource(fd);
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setDataSource(FileDescriptor fd) throws IOException {
        createPlayer();

        mediaPlayer.setDataSource(fd);
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
        mediaPlayer.setDataSource(path);
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    public void setRawData(int id) throws IOException {
        AssetFileDescriptor fd = getResources().openRawResourceFd(id);
        setDataSource(fd);
    }

    public void setScalableType(ScalableType scalableType) {
        this.scalableType = scalableType;
        // Reapplies at once with the player's current video size; before that size is known it is
        // 0 and nothing changes.
        applyScale(getVideoWidth(), getVideoHeight());
    }
}
