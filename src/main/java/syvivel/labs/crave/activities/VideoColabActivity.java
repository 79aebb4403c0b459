/*
 * Lets the user assemble a video collaboration from a list of rows: record, upload and add rows.
 * The rows sit in a RecyclerView whose adapter is wrapped for drag-and-drop and swipe. Camera and
 * gallery results go through VideoImporter, which calls back into onVideoSelected or
 * onMultiVideoSelected to turn a row into a video segment. Adding a segment hides the combined
 * ColabPlayer and shows the trimming player and range bar for that segment. Stopping trimming,
 * removing an item or moving an item calls resetPlayer, which rebuilds the combined player from
 * the adapter's segments. When started with an entity id, the activity fetches content details and
 * switches the adapter to fan mode behind a loading overlay.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.actions.VideoImporter;
import syvivel.labs.crave.adapter.ColabListener;
import syvivel.labs.crave.adapter.VideoColabAdapter;
import syvivel.labs.crave.colab.AddItem;
import syvivel.labs.crave.colab.ColabItem;
import syvivel.labs.crave.colab.ColabPlayer;
import syvivel.labs.crave.colab.ColabRecordItem;
import syvivel.labs.crave.colab.ColabUploadItem;
import syvivel.labs.crave.colab.ColabVideoProgressBar;
import syvivel.labs.crave.colab.VideoColabItem;
import syvivel.labs.crave.customviews.SquareRelativeLayout;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.listeners2.RefreshCallback;
import syvivel.labs.crave.listeners2.StatsCallback;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.util.Helpers;
import syvivel.labs.crave.videotrimmer.TrimmerPlayer;
import syvivel.labs.crave.videotrimmer.VideoRangeBarView;

public class VideoColabActivity extends BaseCraveActivity implements ColabListener, StatsCallback, RefreshCallback {

	/**
	 * Request codes for startActivityForResult; only SELECTED_SHARE_CODE is handled here, while
	 * the pick and camera codes are passed on to the importer in onActivityResult.
	 */
	private static final int SELECTED_PICK_CODE = 20;
	private static final int SELECTED_CAMERA_CODE = 30;
	private static final int SELECTED_SHARE_CODE = 12;
	private RecyclerViewDragDropManager dragDropManager;
	RecyclerView recyclerView;

	private RecyclerViewSwipeManager swipeManager;

	private Toolbar toolbar;
	private TextView postButton;
	VideoColabAdapter adapter;
	private RelativeLayout trimmingPlayerLayout;
	private RelativeLayout colabPlayerLayout;
	private RelativeLayout fanGuideLoadingLayout;
	private SquareRelativeLayout controlsLayout;
	VideoRangeBarView rangeBar;
	TrimmerPlayer trimmerPlayer;
	ImageView playButton;
	/**
	 * Last range reported by the range bar, compared in updateRange to tell which handle moved.
	 */
	private double rangeStart;
	private double rangeEnd;
	/**
	 * Last position sent to the trimmer player, in seconds, so repeated seeks to the same spot are
	 * skipped.
	 */
	private double playheadPosition;
	VideoImporter mediaResultHandler;
	boolean hasEntity;
	String filePath;
	private View guideView;
	TextView lengthText;
	TextView positionText;
	ColabPlayer colabPlayer;
	List<ColabItem> items;
	RelativeLayout fanGuideLayout;
	ColabVideoProgressBar colabProgressBar;
	boolean pendingLoad;
	private RecyclerView.Adapter wrappedAdapter;
	private LinearLayoutManager layoutManager;
	int lastResultCode;
	int lastRequestCode;


	/**
	 * The id is stored under "entity_id", which onCreate reads; a non-null value switches the
	 * screen into fetch-and-load mode.
	 */
	public static Intent createIntent(final Context ctx,final String entityId){
		Intent intent = new Intent(ctx,VideoColabActivity.class);
		intent.putExtra("entity_id",entityId);
		return intent;
	}


	/**
	 * Seeks only to the handle that moved: forced seeks go to the start, otherwise a changed start
	 * wins over a changed end. For example, 2–8 becoming 2–9 seeks to 9, while 2–8 becoming 3–9
	 * seeks to 3 only. The stored range is updated only when something changed or force is set.
	 */
	void updateRange(final double startRange,final double endRange,boolean force) {
		if(force || startRange != rangeStart || endRange != rangeEnd) {
			if(force){
				seekTo(startRange,true);
			} else if(startRange != rangeStart) {
				seekTo(startRange,false);
			} else if(endRange != rangeEnd) {
				seekTo(endRange,false);
			}
			rangeStart = startRange;
			rangeEnd = endRange;
		}
	}

	/**
	 * The range bar marker always moves. Because && binds tighter than ||, the player branch runs
	 * when the player exists and the position changed, or whenever forced is set. The player takes
	 * milliseconds, so 2.5 s becomes 2500. The position label is written only while paused, with
	 * the seconds truncated to an int.
	 */
	private void seekTo(final double to,boolean forced) {
		rangeBar.setCurrentPosition(to);
		if (trimmerPlayer != null && playheadPosition != to || forced){
			playheadPosition = to;
			if(trimmerPlayer != null) {
				trimmerPlayer.seekTo((int) (to * 1000));
				if(!trimmerPlayer.isPlaying()) {
					positionText.setText(mediaResultHandler.formatTime((int) to));
				}
			}
		}
	}

	/**
	 * Places the help overlay over the list row: its y is the list's y plus the row offset, minus
	 * the toolbar height. For example, 200 + 50 − 56 gives 194. The loading layout is hidden first
	 * so the two never show together.
	 */
	void showFanGuide(int height,int offsetTop){
		fanGuideLoadingLayout.setVisibility(View.GONE);
		TextView overlay = (TextView) findViewById(R.id.overlayHelpText);
		overlay.setHeight(height);
		overlay.setY(recyclerView.getY() +offsetTop -toolbar.getHeight());
		overlay.setVisibility(View.VISIBLE);
		fanGuideLayout.setOnClickListener(new VideoColabHideClickListener(this));
	}
	
	/**
	 * The details request is sent unauthenticated, and its result arrives through
	 * VideoColabFetchCallback with the same id.
	 */
	private void fetchEntity(final String entityId){
		final ContentDetailsRequest request = ContentDetailsRequest.create(entityId);
		request.setAuthenticated(false);
		sendRequest(request,new VideoColabFetchCallback(this, entityId));
	}

	/**
	 * Fan mode is set on the adapter before the segment work starts on a separate thread, so the
	 * adapter is already in that mode when the work completes; filePath is taken from the collab's
	 * title.
	 */
	private void prepareTrimming(final Collab collab){
		adapter.setFanMode(true);
		filePath = collab.getTitle();
		new Thread(new VideoColabSegmentsRunnable(this, collab)).start();
	}

	/**
	 * A null entity is ignored; otherwise its media must be a Collab, or the cast throws
	 * ClassCastException.
	 */
	void removePostState(final StreamEntity entity){
		if(entity != null) {
			final Collab collab = (Collab) entity.getMedia();
			showLoading(entity.getPost().getAuthor().getFullName());
			prepareTrimming(collab);
		}
	}
	/**
	 * Static, and assigned anew in each onCreate, so it is shared by every instance;
	 * updatePlayButton needs onCreate to have run first.
	 */
	private static Handler handler;

	/**
	 * Removing every pending callback first means only the newest fade runnable stays scheduled,
	 * 1000 ms after the latest call. The button is made fully visible and opaque again, so an
	 * earlier fade that is still running cannot leave it half hidden.
	 */
	void updatePlayButton(final boolean isPlaying) {
		if(playButton != null) {
			handler.removeCallbacksAndMessages(null);
			playButton.setVisibility(View.VISIBLE);
			playButton.animate().cancel();
			playButton.setAlpha(1f);
			if (isPlaying) {
				playButton.setImageDrawable(getResources().getDrawable(R.drawable.video_colab_play_button_selector));
			} else {
				playButton.setImageDrawable(getResources().getDrawable(R.drawable.video_colab_pause_button_selector));
			}
			handler.postDelayed(new VideoColabFadeRunnable(this), 1000);
		}
	}
	
	/**
	 * Margins are given in dp and converted to pixels; the right margin stays at 15 dp, while the
	 * bottom is 70 in trimming mode and 50 for combined playback.
	 */
	private void setPositionMargin(int margin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)positionText.getLayoutParams();
		params.setMargins(0, 0, Helpers.dpToPx(this, 15), Helpers.dpToPx(this, margin));
		positionText.setLayoutParams(params);
	}
	
	/**
	 * The text fills the placeholder in the loading string; onCreate passes "" before the author's
	 * name is known.
	 */
	private void showLoading(final String text){
		final TextView textView = (TextView) findViewById(R.id.loadingFanMessage);
		textView.setText(String.format(getResources().getString(R.string.loading_text_vidcollab),text));
		fanGuideLayout.setVisibility(View.VISIBLE);
		updatePostButton();
	}

	/**
	 * Goes through error code 13 so that the follow-up runs on the UI thread via
	 * VideoColabErrorRunnable.
	 */
	final void refreshAfterDelete(){
		onImportError(13);
	}
	
	/**
	 * Starts with three fixed rows, which onCreate clears again in entity mode. The adapter is
	 * wrapped first for drag and then for swipe, so the swipe wrapper is outermost and is the one
	 * given to the RecyclerView.
	 */
	private void setupAdapters(){
		items = new ArrayList<>();

		items.add(new ColabRecordItem());
		items.add(new ColabUploadItem());
		items.add(new AddItem());

		// swipe manager
		swipeManager = new RecyclerViewSwipeManager();
		dragDropManager = new RecyclerViewDragDropManager();
		adapter = new VideoColabAdapter(this, items, null);
		wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
		wrappedAdapter = swipeManager.createWrappedAdapter(wrappedAdapter);
		recyclerView.setAdapter(wrappedAdapter);
		swipeManager.attachRecyclerView(recyclerView);
		dragDropManager.attachRecyclerView(recyclerView);
		adapter.setListener(this);
		updatePostButton();

	}

	private void setupButtons(){
		((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new VideoColabCloseClickListener(this));
		postButton = (TextView) findViewById(R.id.btnPost);
		postButton.setOnClickListener(new VideoColabNextClickListener(this));
	}

	/**
	 * Does nothing unless an entity id was supplied. Posting is disabled while the adapter holds a
	 * fan item or has no items, and enabled otherwise. postButton must already be set, which is
	 * why setupButtons runs before setupAdapters in onCreate.
	 */
	private void updatePostButton() {
		if(!hasEntity) return;
		if(adapter != null) {
			if (adapter.hasFanItem()) {
				postButton.setEnabled(false);
				postButton.setTextColor(Color.GRAY);
			} else if (adapter.getItemCount() == 0) {
				postButton.setEnabled(false);
				postButton.setTextColor(Color.GRAY);
			} else {
				postButton.setEnabled(true);
				postButton.setTextColor(Color.WHITE);
			}
		}
	}
	
	@Override
	public void onSegmentRightClicked(int position, VideoColabAdapter adapter, boolean replace) {
		final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		mediaResultHandler.setOptions(position, replace);
		startActivityForResult(intent, SELECTED_PICK_CODE);
	}
	
	@Override
	public void onSegmentAdded(int position, VideoColabAdapter adapter, VideoColabItem item) {
		colabPlayer.pause();
		colabPlayer.release();
		colabPlayerLayout.setVisibility(View.GONE);
		controlsLayout.setVisibility(View.VISIBLE);
		setPositionMargin(70);
		trimmerPlayer.setFilePath(item.getVideoPath());
		trimmerPlayer.setRange(item.getFrom(), item.getTo());
		trimmingPlayerLayout.setVisibility(View.VISIBLE);
		trimmerPlayer.reset();
		trimmerPlayer.setOnClickListener(new VideoColabPlayClickListener(this));
		trimmerPlayer.setTrimmerPlayerListener(new VideoColabTrimmerListener(this, item));
		rangeBar.setVideoLength(item.getDuration());
		rangeBar.setMaxRange(item.getMaxLength());
		rangeBar.setMinRange(1);
		rangeBar.recomputeScale();
		rangeBar.setRange(item.getFrom(), item.getTo());
		rangeBar.setOnRangeChangedListener(new VideoColabSeekListener(this, position));
		this.adapter.setTrimmerListener(new VideoColabTrimListener(this, item));
	}

	@Override
	public void onSegmentLeftClicked(int position, VideoColabAdapter adapter, boolean replace) {
		final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		if (intent.resolveActivity(getPackageManager()) != null) {
	        mediaResultHandler.setOptions(position, replace);
	        startActivityForResult(intent, SELECTED_CAMERA_CODE);
		}
	}
	
	@Override
	public void onVideoSelected(final String result, double totalDuration, int position) {
		VideoColabItem colabItem = new VideoColabItem(result, totalDuration);
		adapter.replaceWithSegment(colabItem, position);
		adapter.notifyDataSetChanged();
		updatePostButton();
	}

	@Override
	public void onItemClicked(int position) {
		new com.afollestad.materialdialogs.MaterialDialog.Builder(this).content(R.string.delete_row_vidcollab)
		.positiveText(R.string.menu_yes)
		.negativeText(R.string.menu_no)
		.callback(new VideoColabDialogCallback(this, position))
		.positiveColor(getResources().getColor(R.color.feed_pager_tab_background))
		.negativeColor(getResources().getColor(R.color.feed_pager_tab_background)).show();
	}
	
	@Override
	public void onMultiVideoSelected(final String result, double totalDuration, int position) {
		VideoColabItem colabItem = new VideoColabItem(result, totalDuration);
		adapter.replaceWithSegment(colabItem, position);
		adapter.notifyDataSetChanged();
		updatePostButton();
	}

	@Override
	public void onImportError(int errorCode) {
		switch (errorCode) {
		case 11:
			Helpers.showThreeButtonDialog(this, R.string.video_less_than_1s_title,
					R.string.video_less_than_1s, R.string.error_ok, null);
			break;
		case 13:
			runOnUiThread(new VideoColabErrorRunnable(this));
			break;
		}
	}
	
	@Override
	public void onShareFinished() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onShareFailed() {
		Helpers.showThreeButtonDialog(this, R.string.error_title_oops,
				R.string.video_distributor_unable_to_trim, R.string.error_ok, null);
	}

	@Override
	public void onTrimmingStopped() {
		if(adapter != null && adapter.hasSegment()) {
			trimmingPlayerLayout.setVisibility(View.GONE);
			trimmerPlayer.release();
			resetPlayer();
		}
	}

	@Override
	public void onItemRemoved() {
		resetPlayer();
		updatePostButton();
	}

	@Override
	public void onItemMoved() {
		resetPlayer();
		updatePostButton();
	}

	@Override
	public void onRecordAdded() {
		onTrimmingStopped();
		updatePostButton();
	}

	/**
	 * Releases and clears the combined player, loads the adapter's current segments and starts
	 * playback. It then clears the per-row progress and trimming state, and shows the total
	 * duration truncated to whole seconds.
	 */
	public void resetPlayer() {
		guideView.setVisibility(View.GONE);
		controlsLayout.setVisibility(View.VISIBLE);
		colabPlayerLayout.setVisibility(View.VISIBLE);
		colabPlayer.release();
		colabPlayer.clearSegments();
		colabPlayer.setSegments(adapter.getSegments());
		colabPlayer.start();
		if(adapter != null) {
			adapter.resetProgressLayouts();
			adapter.clearTrimming();
		}
		setPositionMargin(50);
		lengthText.setText(mediaResultHandler.formatTime((int)adapter.getTotalDuration()));
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == SELECTED_SHARE_CODE) {
			switch (resultCode) {
			case RESULT_OK:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				onTrimmingStopped();
				break;
			}
		} else {
			if (mediaResultHandler != null) {
				mediaResultHandler.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_colab);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		mediaResultHandler = new VideoImporter(this);
		mediaResultHandler.setListener(this);
		controlsLayout = (SquareRelativeLayout) findViewById(R.id.controlsLayout);
		setupButtons();
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		layoutManager = new LinearLayoutManager(this);
	    recyclerView.setLayoutManager(layoutManager);
	    recyclerView.addOnLayoutChangeListener(new VideoColabLayoutListener(this));
	    trimmingPlayerLayout = (RelativeLayout) findViewById(R.id.trimmingPlayerLayout);
	 	playButton = (ImageView) findViewById(R.id.playBtn);
	 	trimmerPlayer = (TrimmerPlayer) findViewById(R.id.trimmerPlayer);
	 	trimmerPlayer.setCenterCrop(true);
	 	rangeBar = (VideoRangeBarView) findViewById(R.id.trimmingRangeBar);
	 	positionText = (TextView) findViewById(R.id.videoPositionTextView);
	 	lengthText = (TextView) findViewById(R.id.videoLengthTextView);
	 	guideView = findViewById(R.id.guide);
	 	fanGuideLayout = (RelativeLayout) findViewById(R.id.fanGuideLayout);
	 	fanGuideLoadingLayout = (RelativeLayout) findViewById(R.id.fanGuideLoadingLayout);
	 	colabPlayerLayout = (RelativeLayout) findViewById(R.id.colabPlayerLayout);
	 	colabProgressBar = (ColabVideoProgressBar) findViewById(R.id.colabProgressBar);
	  	handler = new Handler();
	   	colabPlayerLayout.setOnClickListener(new VideoColabToggleClickListener(this));
	   	colabPlayer = (ColabPlayer) findViewById(R.id.player);
	   	colabPlayer.setColabVideoListener(new VideoColabProgressListener(this));
	   	setupAdapters();
	   	final String entityId = getIntent().getStringExtra("entity_id");
		if(entityId!=null) {
			hasEntity = true;
			// Entity mode removes the three default rows; the list is filled again from the
			// fetched collab.
			items.clear();
			showLoading("");
			fetchEntity(entityId);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		colabPlayer.release();
		trimmerPlayer.release();
		if (dragDropManager != null) {
			dragDropManager.release();
			dragDropManager = null;
		}

		if (swipeManager != null) {
			swipeManager.release();
			swipeManager = null;
		}
	}
}
