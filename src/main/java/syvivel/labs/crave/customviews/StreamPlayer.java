/*
 * Wraps an IjkMediaPlayer in a layout that shows either a thumbnail with a play button, a loading
 * wheel, or the video drawn on a texture. Playback can begin only once the texture's surface
 * exists. onSurfaceTextureAvailable creates the Surface and either calls startPlayer or parks the
 * state at WAITING. startPlayer configures a new player and prepares it asynchronously, and
 * onPrepared sets READY and calls togglePlayback, which starts the video and sets PLAYING. The
 * state field decides what taps, pause, resume and stop do, and stopping, errors or a destroyed
 * surface return it to NOT_READY. An optional seek bar, buffer bar and time labels are supplied
 * through setters and fed by the buffering callback and updateDuration.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.splay.jockiboijonna.R;
import com.squareup.picasso.Picasso;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import syvivel.labs.crave.AppStyleables;
import syvivel.labs.crave.util.Helpers;
import syvivel.labs.crave.util.Size2;
import syvivel.labs.crave.util.VideoUtils;

/**
 * A view that is a playable media player
 */
public class StreamPlayer extends RelativeLayout implements TextureView.SurfaceTextureListener, View.OnClickListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, Marker {

    private static final String TAG = "StreamPlayer";

    /**
     * Each startPlayer call creates a new instance; stopPlayer and surface destruction release it
     * without clearing this reference.
     */
    IjkMediaPlayer mediaPlayer;
    private PlayerState state;
    StreamTextureView textureView;

    /**
     * Set in onSurfaceTextureAvailable and cleared in onSurfaceTextureDestroyed; startPlayer does
     * nothing while it is null.
     */
    private Surface surface;

    /**
     * Defaults to true but is overwritten by the XML attribute in the constructor.
     */
    private boolean muted = true;
    private boolean keepAspect = false;
    /**
     * Read only when the surface appears: true starts the player at once, false leaves the state
     * at WAITING until a tap or resumePlayback.
     */
    private boolean playWhenReady = true;
    private boolean initialized = false;

    /**
     * Whole seconds, set by updateDuration from the player's millisecond value, e.g. 95500 ms
     * becomes 95.
     */
    int duration;

    /**
     * Last playback position in whole seconds, captured when stopping or when the surface is
     * destroyed.
     */
    int position;
    int savedProgress = 0;
    /**
     * A seek requested before any player exists, in ms. It is applied once in togglePlayback's
     * READY case and then reset to 0, and 0 means nothing is pending.
     */
    private int seekPosition = 0;

    private boolean useMediaCodec = true;

    private String videoUrl;
    private String thumbnailUrl;

    ImageView thumbnail;
    private ImageButton playButton;
    private ProgressWheel progressWheel;
    private boolean loopVideo;

    /**
     * Seeded with the texture view's size in startPlayer and used by computeLayoutParams when
     * keepAspect is set.
     */
    int videoWidth;
    int videoHeight;

    // Streaming player specific
    SeekBar seekBar;
    TextView progressTimerText;
    private TextView durationText;
    private ProgressBar bufferBar;

    PlayerListener playerListener;

    public StreamPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(TAG, "Created");
        // Attribute indexes follow AppStyleables.StreamPlayer: 0 is the thumbnail URL, 1 the video
        // URL, 3 keep-aspect and 4 muted; index 2 is not read here.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                AppStyleables.StreamPlayer,
                0, 0);
        try {
            String thumbnail = a.getString(0);
            String video = a.getString(1);
            keepAspect = a.getBoolean(3, false);
            muted = a.getBoolean(4, true);
            // URLs are assigned only when present, so an attribute left out keeps the field null
            // and startPlayer will refuse to run until setVideo is called.
            if (thumbnail != null) this.thumbnailUrl = a.getString(0);
            if (video != null) this.videoUrl = a.getString(1);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }
        initViews();
    }

    /**
     * A null or empty URL is skipped and the view keeps its current image. Otherwise Picasso shows
     * the placeholder, then the image center-cropped to the view's size, and reports the result to
     * ThumbnailLoadCallback.
     */
    private void loadThumbnail(String url) {
        if (!TextUtils.isEmpty(url)) {
            thumbnail.setScaleType(ImageView.ScaleType.CENTER);
            Picasso.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.general_cards_video_placeholder)
                    .centerCrop()
                    .fit()
                    .noFade()
                    .into(thumbnail, new ThumbnailLoadCallback(this));
        }
    }

    /**
     * Sets the state to NOT_READY and rebuilds all child views from the layout, replacing any
     * earlier children. After a rebuild, the new texture view must report its surface before
     * playback can start again.
     */
    private void initViews() {
        state = PlayerState.NOT_READY;

        setMinimumHeight(Helpers.dpToPx(getContext(), 100));
        // Inflated without a parent, so the root's XML layout attributes are not applied and
        // addView gives it RelativeLayout's default wrap-content params.
        View loaded = LayoutInflater.from(getContext()).inflate(R.layout.streamplayer, null);

        thumbnail = (ImageView) loaded.findViewById(R.id.imgThumbnail);
        playButton = (ImageButton) loaded.findViewById(R.id.imgPlay);

        textureView = (StreamTextureView) loaded.findViewById(R.id.surface);
        progressWheel = (ProgressWheel) loaded.findViewById(R.id.progressWheel);
        // Surface callbacks from this texture view drive player creation and teardown.
        textureView.setSurfaceTextureListener(this);
        textureView.setOnVisibilityChangedListener(this);

        removeAllViews();
        addView(loaded);

        showThumbnail();
    }

    /**
     * The player reports milliseconds. The duration field and label use whole seconds, while the
     * seek bar max stays in ms so it matches the player's position scale; e.g. 61999 ms gives
     * duration 61.
     */
    private void updateDuration() {
        int videoDuration = (int) mediaPlayer.getDuration();

        duration = videoDuration / 1000;

        // Each call posts another ProgressUpdater, and this method runs on every READY transition
        // in togglePlayback.
        postProgressUpdate();

        // If the custom seek and time controls exist, populate them
        if (seekBar != null && bufferBar != null && progressTimerText != null && durationText != null) {
            durationText.setText(Helpers.formatDuration(duration));
            seekBar.setMax(videoDuration);
        }
    }

    /**
     * Starts progress updates
     */
    private void postProgressUpdate() {

        // A no-argument Handler binds to the calling thread's Looper. It is handed to the
        // ProgressUpdater, whose first run is posted to this view's UI queue.
        Handler hand = new Handler();
        post(new ProgressUpdater(this, hand));
    }

    /**
     * Shows the thumbnail image (following a load buffering or preparing state)
     */
    private void showThumbnail() {
        thumbnail.setScaleType(ImageView.ScaleType.CENTER);
        thumbnail.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
        progressWheel.setVisibility(GONE);
        loadThumbnail(thumbnailUrl);
    }

    /**
     * Show only the video
     */
    private void hideControls() {
        thumbnail.setVisibility(GONE);
        playButton.setVisibility(GONE);
        progressWheel.setVisibility(GONE);
    }

    /**
     * Shows the spinner and thumbnail
     */
    private void showLoading() {
        thumbnail.setVisibility(VISIBLE);
        playButton.setVisibility(GONE);
        progressWheel.setVisibility(VISIBLE);
        loadThumbnail(thumbnailUrl);
    }

    /**
     * Generates a layout param with proper width and height params for fixed aspect player
     *
     * @param parentWidth  Width of the parent
     * @param parentHeight Height of the parent
     * @return Parameter with proper size for the current video in the given space
     */
    public RelativeLayout.LayoutParams computeLayoutParams(int parentWidth, int parentHeight) {
        // The first result fits the texture view's current size into the parent. With keepAspect,
        // it is replaced by a fit of videoWidth and videoHeight into the same space.
        int width = textureView.getWidth();
        int height = textureView.getHeight();

        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(0, 0);
        Size2 scaled = VideoUtils.scaleToFit(width, height, parentWidth, parentHeight);
        newParams.width = scaled.width;
        newParams.height = scaled.height;

        // Fit the video into the scaled layout
        if (keepAspect) {
            scaled = VideoUtils.scaleToFit(videoWidth, videoHeight, parentWidth, parentHeight);
            newParams.width = scaled.width;
            newParams.height = scaled.height;
        }

        return newParams;
    }

    /**
     * Init the player surface and prepare it
     */
    public synchronized void startPlayer() {
        // Only initialize a media player if one does not already exist
        if (surface != null && state != PlayerState.PLAYING && state != PlayerState.PREPARING && state != PlayerState.READY && !TextUtils.isEmpty(videoUrl)) {
            Log.d(TAG, "initPlayer reached");
            try {
                // Set before any setup so a repeated call fails the guard; the catch block puts it
                // back to NOT_READY.
                state = PlayerState.PREPARING;
                showLoading();
                // Create a new media player
                mediaPlayer = new IjkMediaPlayer();

                mediaPlayer.setDataSource(videoUrl);

                // Surface holds the video stream
                mediaPlayer.setSurface(surface);

                // Music stream type, then prepare to play
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setLooping(loopVideo);

                // The texture fills this layout while the video prepares.
                textureView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                if (useMediaCodec) {
                    // These options ask ijkplayer to decode with Android MediaCodec and to apply
                    // the stream's rotation.
                    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
                    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
                }
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);

                // These callbacks route back to this view; onPrepared is what moves the state to
                // READY.
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(this));

                // The view's current size stands in for the video size until something else
                // updates these fields.
                videoWidth = textureView.getWidth();
                videoHeight = textureView.getHeight();

                // Start muted unless the aspect ratio is kept
                if (!keepAspect) setMuted(true);
                // Returns at once; preparation finishes later in onPrepared, or fails in onError.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // Any setup failure is logged and the player returns to NOT_READY.
                Log.e(TAG, "Error while trying to initialize player", e);
                state = PlayerState.NOT_READY;
                showThumbnail();
            }
        }
    }

    /**
     * Seek to a specific position in the video
     *
     * @param position Desired position of the track in ms
     */
    public void seekTo(int position) {
        // Position is in ms. Without a player, the value is saved and applied after the next
        // start.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        } else {
            seekPosition = position;
        }
    }

    /**
     * Sets the mute status of the media player.
     *
     * @param mute Whether to mute the player
     */
    public void setMuted(boolean mute) {
        // Requires a created player: mediaPlayer is used without a null check.
        if (mute) {
            mediaPlayer.setVolume(0.0F, 0.0F);
        } else {
            mediaPlayer.setVolume(1.0F, 1.0F);
        }
        muted = mute;
    }

    /**
     * WAITING creates the player. READY starts playback, applies any pending seek, refreshes the
     * duration and notifies the listener. NOT_READY rebuilds the views. PREPARING and PLAYING do
     * nothing, so this method never pauses.
     */
    public void togglePlayback() {
        switch (state) {
            case WAITING:
                startPlayer();
                break;
            case READY:
                hideControls();
                mediaPlayer.start();
                // The seek is issued after start so it applies to the running player.
                if (seekPosition > 0) {
                    mediaPlayer.seekTo(seekPosition);
                    seekPosition = 0;
                }
                if (!keepAspect) setMuted(true);
                updateDuration();
                state = PlayerState.PLAYING;
                // The listener's onPrepared fires here, after playback has started.
                if (playerListener != null) {
                    playerListener.onPrepared();
                }
                break;
            case NOT_READY:
                initViews();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when a player exists and the state is not NOT_READY. The state stays unchanged,
     * so a paused video still reads PLAYING and resumePlayback can restart it.
     */
    public boolean pausePlayback() {
        if (state != PlayerState.NOT_READY && mediaPlayer != null) {
            mediaPlayer.pause();
            return true;
        }
        return false;
    }

    // Resume the playback, or start the player if it was waiting
    public boolean resumePlayback() {
        // From WAITING this creates the player but still returns false, because playback has not
        // started yet.
        if (mediaPlayer != null && (state == PlayerState.READY || state == PlayerState.PLAYING)) {
            mediaPlayer.start();
            return true;
        } else if (state == PlayerState.WAITING) {
            startPlayer();
        }
        return false;
    }

    /**
     * Resets the native player without changing state or views.
     */
    public void resetPlayer() {
        if (mediaPlayer != null)
            mediaPlayer.reset();
    }

    public boolean isMuted() {
        return muted;
    }

    public void stopPlayer() {
        // Runs when the player is playing or the state shows a live player, even one that is still
        // preparing.
        if (mediaPlayer != null && (mediaPlayer.isPlaying() || state == PlayerState.PREPARING || state == PlayerState.PLAYING || state == PlayerState.READY)) {
            if (playerListener != null) {
                // The cast applies before dividing, so the division is integer: 12345 ms becomes
                // 12 seconds. This value is reported with the duration.
                position =  (int) mediaPlayer.getCurrentPosition() / 1000;
                playerListener.onVideoSizeChanged(position, duration);
            }
            // After release the instance cannot be reused, so the next start builds a new player
            // and shows the thumbnail meanwhile.
            setMuted(true);
            mediaPlayer.stop();
            mediaPlayer.release();
            state = PlayerState.NOT_READY;
            showThumbnail();
        }
    }

    public int getDuration() {
        return duration;
    }

    public int getSavedProgress() {
        return savedProgress;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d(TAG, "SurfaceTexture Available.");
        // Wraps the texture in a Surface for the player; it is released again in
        // onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);

        // Start right away if set to play when ready, otherwise wait
        if (playWhenReady) {
            startPlayer();
        } else {
            state = PlayerState.WAITING;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.d(TAG, "SurfaceTexture destroyed.");
        // The position report is wrapped in try so a null or released player cannot stop the
        // cleanup below.
        try {
            if (playerListener != null) {
                position =  (int) mediaPlayer.getCurrentPosition() / 1000;
                playerListener.onVideoSizeChanged(position, duration);
            }
        } catch (Exception e) {

        }
        // NOT_READY lets startPlayer build a fresh player once a new surface appears.
        state = PlayerState.NOT_READY;
        if (mediaPlayer != null)
            mediaPlayer.release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        IjkMediaMeta meta = mediaPlayer.getMediaInfo().mMeta;
        IjkMediaMeta.IjkStreamMeta vsm = mediaPlayer.getMediaInfo().mMeta.mVideoStream;
        String res = vsm != null ? vsm.getResolutionInline() : null;
        // After READY is set, togglePlayback starts playback at once, so a prepared video does not
        // wait for a tap.
        state = PlayerState.READY;
        togglePlayback();
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        state = PlayerState.NOT_READY;
        if (playerListener != null) {
            // Both error codes are joined into the message: what 1 with extra -1004 gives "1 -
            // -1004".
            playerListener.onError(new Exception(what + " - " + extra));
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a player has been created or the surface is waiting.
        if (this.mediaPlayer != null || state == PlayerState.WAITING) {
            // Clicks are acted on only when a player exists or the view is WAITING; otherwise they
            // do nothing.
            togglePlayback();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        if (bufferBar != null) {
            // The percent from 0 to 100 matches the max of 100 set in setProgressBar.
            bufferBar.setProgress(percent);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (playerListener != null) {
            playerListener.onStarted();
        }
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setVideo(String video) {
        // Only stores the URL; it takes effect on the next startPlayer.
        this.videoUrl = video;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnailUrl = thumbnail;
        // Shows the thumbnail and play button again, whatever the current playback state.
        showThumbnail();
    }

    public void setLoopVideo(boolean loop) {
        // Applied when startPlayer creates the next player, not to one already running.
        this.loopVideo = loop;
    }

    public void setUseMediaCodec(boolean codec) {
        this.useMediaCodec = codec;
    }

    /**
     * True when the player starts by itself once its surface is ready, not on a tap.
     */
    public boolean isAutoPlaying() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Read only in onSurfaceTextureAvailable, so changing it after the surface exists has no
        // effect until a new surface appears.
        this.playWhenReady = playWhenReady;
    }

    public void setDurationText(TextView durationText) {
        this.durationText = durationText;
    }

    public void setProgressTimerText(TextView progressTimerText) {
        this.progressTimerText = progressTimerText;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.bufferBar = progressBar;
        // The max of 100 matches the buffering callback's percent scale.
        this.bufferBar.setMax(100);
    }
}
