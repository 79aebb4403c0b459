/*
 * Plays one stream entity full screen, with a footer for likes, reposts, comments and sharing.
 * onCreate looks the entity up in EntityRegistry by the "stream_entitiy_id" extra and binds the
 * views. initPlayer then hands the seek bar, progress bar and timer texts to the StreamPlayer, and
 * autoPlay either starts playback or shows a pre-roll ad first. The playback position lives in the
 * progress field: onPause copies it to lastPosition and clears initialized, so onResume re-runs
 * initPlayer and seeks back, while onSaveInstanceState stores it under "progress" for initPlayer
 * to restore. Footer actions act on the looked-up entity through PostActionsController.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.actions.PostActionsController;
import syvivel.labs.crave.ads.AdPlaybackActivity;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.customviews.CardMediaFooterView;
import syvivel.labs.crave.customviews.FooterActionListener;
import syvivel.labs.crave.customviews.StreamPlayer;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.AdSlot;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;

public class FullScreenPlayerActivity extends AdPlaybackActivity implements EntityListener, FooterActionListener,
    AccountCallback {
  String streamUrl;
  String thumbnailUrl;
  int currentPosition;
  StreamPlayer streamPlayer;
  ImageView playButton;
  private ImageView backButton;
  SeekBar seekBar;
  private ProgressBar progressBar;
  RelativeLayout errorLayout;
  StreamEntity entity;

  private TextView progressTimerText;
  private TextView durationText;
  private CardMediaFooterView mediaFooterView;
  private RelativeLayout footerLayout;
  boolean playing = true;
  boolean footerVisible = true;
  /**
   * Current playback position as this activity knows it; onPause copies it into lastPosition and
   * onSaveInstanceState saves it under "progress".
   */
  int progress;
  private boolean loopVideo;
  private int lastPosition;

  private PostActionsController entityController;
  /**
   * True from the end of initPlayer until the next onPause; onResume rebuilds the player only
   * while it is false.
   */
  private boolean initialized;
  boolean seeking = false;

  /**
   * Returns null when the context, entity id or stream URL is missing, so callers must check
   * before starting it. The extra keys must match the ones onCreate and initPlayer read, including
   * the "stream_entitiy_id" spelling. "progress2" is the start position, and a value of 0 or less
   * means playback starts from the beginning.
   */
  public static Intent createIntent(Context context, String entityId, String streamUrl, String thumbnailUrl,
      int position, boolean loopVideo) {
    if (null == context || TextUtils.isEmpty(entityId) || TextUtils.isEmpty(streamUrl)) {
      return null;
    } else {
      Intent intent = new Intent(context, FullScreenPlayerActivity.class);
      intent.putExtra("stream_entitiy_id", entityId);
      intent.putExtra("stream_url", streamUrl);
      intent.putExtra("thumbnail_url", thumbnailUrl);
      intent.putExtra("progress2", position);
      intent.putExtra("loop_video", loopVideo);
      return intent;
    }
  }

  /**
   * The player is configured only when the intent carries "stream_url"; otherwise streamPlayer
   * keeps its previous value.
   */
  private void initPlayer(Bundle savedInstanceState) {
    if (getIntent().hasExtra("stream_url")) {
      streamUrl = getIntent().getStringExtra("stream_url");
      streamUrl = streamUrl.replace("rtsp://", "rtmp://");
      thumbnailUrl = getIntent().getStringExtra("thumbnail_url");

      streamPlayer = (StreamPlayer) findViewById(R.id.streamPlayer);
      streamPlayer.setSeekBar(seekBar);
      streamPlayer.setProgressBar(progressBar);
      streamPlayer.setDurationText(durationText);
      streamPlayer.setProgressTimerText(progressTimerText);
      streamPlayer.setThumbnail(thumbnailUrl);
      streamPlayer.setVideo(streamUrl);
      // Playback is held back here, and autoPlay or onResume decides when it starts.
      streamPlayer.setPlayWhenReady(false);
      streamPlayer.setLoopVideo(loopVideo);
      streamPlayer.setPlayerListener(new FullScreenPlayerCallback(this));
    }

    mediaFooterView.setFooterClickListener(this);
    updateFooter();

    streamPlayer.setOnClickListener(new FullScreenPlayPauseClickListener(this));

    // A saved position wins over the intent position. The intent position is used only when above
    // 0. On a re-init from onResume no bundle is passed, so onResume then seeks to lastPosition.
    if (savedInstanceState != null && savedInstanceState.containsKey("progress") && streamPlayer != null) {
      streamPlayer.seekTo(savedInstanceState.getInt("progress"));
    } else if (getIntent().getIntExtra("progress2", 0) > 0) {
      streamPlayer.seekTo(getIntent().getIntExtra("progress2", 0));
    }
    // Set last so that onResume can tell a fully built player apart from one that onPause has
    // marked stale.
    initialized = true;
  }

  /**
   * Copies the entity's counts and flags into the footer, and disables sharing for private items.
   * Any exception is logged and the activity finishes, including the one thrown when the registry
   * had no entity for the id and entity is null.
   */
  private void updateFooter() {
    try {
      mediaFooterView.setShareEnabled(!entity.isPrivateItem());
      mediaFooterView.setLikesCount(entity.getLikeCount());
      mediaFooterView.setRepostsCount(entity.getRepostCount());
      mediaFooterView.setCommentsCount(entity.getCommentCount());
      mediaFooterView.setLiked(entity.isLikedByUser());
      mediaFooterView.setReposted(entity.isRepostedByUser());
    } catch (Exception e) {
      CraveLog.logException(e);
      finish();
    }
  }

  /**
   * Slides the footer down by its own height over 300 ms, and footerVisible records the hidden
   * state.
   */
  final void hideFooter() {
    footerVisible = false;
    footerLayout.animate().translationY(footerLayout.getHeight()).setDuration(300);
  }

  final void showFooter() {
    footerVisible = true;
    footerLayout.animate().translationY(0).setDuration(300);
  }

  /**
   * The entity's media is cast to Video to read its pre-roll ad. With no ad, playback starts at
   * once; otherwise showAd runs with a FullScreenControlListener. A failed cast or a null entity
   * is only logged, and nothing plays.
   */
  private void autoPlay() {
    try {
      AdSlot ad = ((Video) entity.getMedia()).getPreRollAd();

      if (ad == null) {
        streamPlayer.setPlayWhenReady(true);
      } else {
        showAd(ad, new FullScreenControlListener(this));
      }
    } catch (Exception e) {
      CraveLog.logException(e);
    }
  }

  /**
   * Shows the post-roll ad with a FullScreenEmptyListener; any exception is logged.
   */
  final void showPostRollAd() {
    try {
      AdSlot ad = ((Video) entity.getMedia()).getPostRollAd();
      showAd(ad, new FullScreenEmptyListener(this));
    } catch (Exception e) {
      CraveLog.logException(e);
    }
  }

  /**
   * The playing flag and the icon change only when pausePlayback reports success, so the icon
   * stays in step with the player.
   */
  final void showPlayButton() {
    if (streamPlayer != null && streamPlayer.pausePlayback()) {
      playing = false;
      playButton.setImageDrawable(getResources().getDrawable(R.drawable.play_button_selector));
    }
  }

  /**
   * The reverse of showPlayButton: the flag and the pause icon change only if resumePlayback
   * succeeds.
   */
  final void showPauseButton() {
    if (streamPlayer != null && streamPlayer.resumePlayback()) {
      playing = true;
      playButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_button_selector));
    }
  }

  @Override
  public void onEntityBlocked(StreamEntity item) {

  }

  @Override
  public void onLikedChanged(StreamEntity item, boolean isLiked) {
    entityController.toggleLike(item, isLiked);
  }

  @Override
  public void onUserListRequested(UserListType fragmentMode) {
    openUsersList(entity.getEntityId(), fragmentMode, null);
  }

  @Override
  public void onUserListRequested(String userId, UserListType type) {

  }

  @Override
  public void onUpdated(StreamEntity entity) {

  }

  @Override
  public void onRepostedChanged(StreamEntity entity, boolean isReposted) {
    entityController.toggleRepost(this, entity, isReposted);
  }

  /**
   * The footer's entity-less callback forwards to the overload with the entity this activity
   * shows.
   */
  @Override
  public void onLikedChanged(boolean isLiked) {
    onLikedChanged(entity, isLiked);
  }

  @Override
  public void onPublished(StreamEntity item) {

  }

  @Override
  public void onRepostedChanged(boolean isReposted) {
    onRepostedChanged(entity, isReposted);
  }

  @Override
  public void onEntityDeleted(StreamEntity item) {

  }

  /**
   * CommentsActivity.createIntent may return null, and then the click does nothing.
   */
  @Override
  public void onCommentsClicked() {
    Intent intent = CommentsActivity.createIntent(this, entity.getEntityId());
    if (intent != null) {
      startActivity(intent);
    }
  }

  @Override
  public void onShareClicked() {
    Helpers.shareText(this, entity.getShareLink());
  }

  /**
   * Shares the passed entity's link, the same action onShareClicked performs for this activity's
   * entity.
   */
  @Override
  public void openEntityProfile(StreamEntity entity) {
    Helpers.shareText(this, entity.getShareLink());
  }

  /**
   * Order matters here. Views must be bound before initPlayer hands them to the player, and
   * initPlayer must run before autoPlay, which uses streamPlayer.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_fullscreenplayer);
    entityController = new PostActionsController(this);

    String id = getIntent().getStringExtra("stream_entitiy_id");
    loopVideo = getIntent().getBooleanExtra("loop_video", false);

    // May be null when the registry has no entry for the id; updateFooter then finishes the
    // activity.
    entity = EntityRegistry.getItem(id);

    errorLayout = (RelativeLayout) findViewById(R.id.errorLayout);
    mediaFooterView = (CardMediaFooterView) findViewById(R.id.mediaFooterView);
    footerLayout = (RelativeLayout) findViewById(R.id.footerLayout);
    seekBar = (SeekBar) findViewById(R.id.seekBar);
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    durationText = (TextView) findViewById(R.id.txtDuration);
    progressTimerText = (TextView) findViewById(R.id.txtProgressTimer);
    playButton = (ImageView) findViewById(R.id.btnPlay);
    backButton = (ImageView) findViewById(R.id.btnBack);

    playButton.setOnClickListener(new FullScreenToggleClickListener(this));
    backButton.setOnClickListener(new FullScreenCloseClickListener(this));

    seekBar.setMax(0);
    seekBar.setOnSeekBarChangeListener(new FullScreenSeekBarListener(this));

    initPlayer(savedInstanceState);
    autoPlay();
  }

  /**
   * Shows the play icon and clears playing without calling pausePlayback. It also snapshots
   * progress into lastPosition for onResume.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (streamPlayer != null) {
      playing = false;
      playButton.setImageDrawable(getResources().getDrawable(R.drawable.play_button_selector));
    }
    initialized = false;
    lastPosition = progress;
  }

  /**
   * On the resume right after onCreate, initialized is still true, so nothing runs. After a pause
   * it re-runs initPlayer without a bundle, seeks to lastPosition when that is above 0, and starts
   * playback directly without the pre-roll ad check in autoPlay.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (streamPlayer != null && !initialized) {
      initPlayer(null);
      if (lastPosition > 0) {
        streamPlayer.seekTo(lastPosition);
      }
      streamPlayer.setPlayWhenReady(true);
    }
  }

  /**
   * Saves the position only when a player exists; initPlayer reads the "progress" key back on
   * recreation.
   */
  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    if (streamPlayer != null) {
      Log.d("test", "initPlayer: save prog:" + progress);
      savedInstanceState.putInt("progress", progress);
    }
  }

  @Override
  public void onFooterRefresh() {
    updateFooter();
  }
}
