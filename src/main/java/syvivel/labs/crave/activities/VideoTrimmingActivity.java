/*
 * Trims one local video into several clips, one per TrimmerConfiguration passed in the intent.
 * Each configuration becomes a TrimmerContainer row; selecting a row loads its range into the
 * shared range bar and player. Range bar moves reach the player through updateRange and seekTo.
 * Posting hands the path and every row to ShareController.shareToDistributors. onPause saves trim
 * status, and refreshTrimmerRanges reapplies ranges that the controller reports.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.actions.ShareController;
import syvivel.labs.crave.customviews.ToggleScrollView;
import syvivel.labs.crave.listeners2.RefreshCallback;
import syvivel.labs.crave.util.Helpers;
import syvivel.labs.crave.util.VideoUtils;
import syvivel.labs.crave.videotrimmer.TrimmerConfiguration;
import syvivel.labs.crave.videotrimmer.TrimmerContainer;
import syvivel.labs.crave.videotrimmer.TrimmerPlayer;
import syvivel.labs.crave.videotrimmer.VideoRangeBarView;

public class VideoTrimmingActivity extends BaseCraveActivity implements RefreshCallback{

	/**
	 * Video length from VideoUtils, used to clamp each configuration's maximum length and shown as
	 * whole seconds.
	 */
	double duration;
	ShareController presenter;
	TrimmerPlayer trimmerPlayer;
	private List<TrimmerConfiguration> configurations;
	List<TrimmerContainer> trimmerViews;
	TrimmerContainer selectedView;
	private double fromValue;
	private double toValue;
	VideoRangeBarView rangeBar;
	TextView positionText;
	private double currentPosition;
	private LinearLayout trimmersLayout;
	private String filePath;
	ToggleScrollView scrollView;

	/**
	 * @param filePath Full path to a locally stored video file
	 * @param configurations List of requested trim configurations
	 */
	public static Intent createIntent(final Context context, final String filePath, final String title, final String desc, final boolean sync, final List<TrimmerConfiguration> configurations){
		// Returns null unless the path is non-empty and at least one configuration is given. The
		// list is cast to Serializable, so it must actually be serializable for putExtra to work.
		if (!TextUtils.isEmpty(filePath) && configurations!=null && !configurations.isEmpty()) {
			Intent intent = new Intent(context,VideoTrimmingActivity.class);
			intent.putExtra("filePath", filePath);
			intent.putExtra("post_title",title);
			intent.putExtra("post_desc",desc);
			intent.putExtra("exclusive",sync);
			intent.putExtra("configurations", (Serializable)configurations);
			return intent;
		}
		return null;
	}

	/**
	 * Skips the player when the position has not changed; the player takes milliseconds, so 3.2 s
	 * becomes 3200. The label is updated only while paused.
	 */
	void seekTo(final double to) {
		rangeBar.setCurrentPosition(to);
		if (trimmerPlayer != null && currentPosition != to) {
			currentPosition = to;
			trimmerPlayer.seekTo((int) (to * 1000));
			if(!trimmerPlayer.isPlaying()) {
				positionText.setText(presenter.formatTime((int) to));
			}
		}
	}

	/**
	 * Seeks to the handle that moved, preferring the start when both changed; for example, 0–10
	 * becoming 0–12 seeks to 12.
	 */
	void updateRange(final double startRange,final double endRange) {
		if(startRange != fromValue || endRange != toValue) {
			if(startRange != fromValue) {
				seekTo(startRange);
			} else if(endRange != toValue) {
				seekTo(endRange);
			}
			fromValue = startRange;
			toValue = endRange;
		}
	}

	void submitTrim(final String title, final String desc, final boolean exclusive) {
		presenter.shareToDistributors(this,filePath,trimmerViews,title,desc,exclusive);
	}

	/**
	 * Maximum lengths above the video length, or at most zero, are clamped to it; for example, 60
	 * on a 45 s video becomes 45. A minimum of 0 becomes 2.0. Each row is tagged with its list
	 * index, which selectTrimmer relies on, and the first row is selected.
	 */
	private void setupTrimmers(final List<TrimmerConfiguration> configurations){
		trimmerViews = new ArrayList<>();
		for (int i = 0; i < configurations.size(); i++) {
			final TrimmerConfiguration configuration = configurations.get(i);
			if(configuration.getMaxLength()>duration || configuration.getMaxLength()<=0) {
				configuration.setMaxLength(duration);
			}
			if(configuration.getMinLength()==0) {
				configuration.setMinLength(2.0);
			}
			TrimmerContainer trimmerView = new TrimmerContainer(this, configuration);
			trimmerView.getTrimmerView().setVideoSource(filePath);
			trimmerView.setOnClickListener(new ThumbClickListener(this, trimmerView));
			trimmerView.getTrimmerView().setTrimmerListener(new TrimmerEventHandler(this, trimmerView, configuration));
			trimmerView.setTag(i);
			trimmerViews.add(trimmerView);
			trimmersLayout.addView(trimmerView);
		}
		if(!trimmerViews.isEmpty()) {
			selectTrimmer(((Integer) trimmerViews.get(0).getTag()));
		}
	}

	/**
	 * The number must be a list index, which works because the tags equal indexes. Reselecting the
	 * current row does nothing.
	 */
	void selectTrimmer(final int number){
		if(selectedView==null || number!=(int)selectedView.getTag()) {
			for (int i = 0; i < trimmerViews.size(); i++) {
				final TrimmerContainer trimmerView = trimmerViews.get(i);
				if (i == number) {
					selectedView = trimmerView;
					selectedView.setSelected(true);
					final double fromValue = trimmerView.getTrimmerView().getFrom();
					final double toValue = trimmerView.getTrimmerView().getTo();
					rangeBar.setMaxRange(trimmerView.getConfiguration().getMaxLength());
					rangeBar.setRange(fromValue, toValue);
					trimmerPlayer.setSeeking(false);
					trimmerPlayer.setRange(fromValue, toValue);
					seekTo(fromValue);
				} else {
					trimmerView.setSelected(false);
				}
			}
		}
	}

	/**
	 * Applies a two-element from–to range from the controller, keyed by entity name; for example,
	 * 5–20 sets a max size of 15. selectedView must be non-null. Clearing it before selectTrimmer
	 * gets past that method's same-row check, so the selected row reloads its new range.
	 */
	void refreshTrimmerRanges(List<TrimmerContainer> views){
		if(views!=null) {
			for (int i = 0; i < views.size(); i++) {
				final TrimmerContainer container = views.get(i);
				Double[] rangeValues = presenter.getTrimRange(container.getConfiguration().getEntity().getName());
				if (rangeValues != null && rangeValues.length == 2) {
					container.getTrimmerView().setRange(rangeValues[0], rangeValues[1]);
					container.setMaxSize(rangeValues[1] - rangeValues[0]);
					if (container.getTag() == selectedView.getTag()) {
						selectedView = null;
						selectTrimmer((int) container.getTag());
					}
				}
			}
		}
	}

	@Override
	public void onShareFinished() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onShareFailed(){
		Helpers.showThreeButtonDialog(this,R.string.error_title_oops,R.string.video_distributor_unable_to_trim,R.string.error_ok,null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_trimming);
		presenter = new ShareController(this);
		filePath = getIntent().getStringExtra("filePath");
		duration = VideoUtils.getVideoDuration(this,new File(filePath));
		positionText = (TextView) findViewById(R.id.videoPositionTextView);
		scrollView = (ToggleScrollView) findViewById(R.id.scrollView);
		((TextView) findViewById(R.id.videoLengthTextView)).setText(presenter.formatTime((int) duration));
		// The cast is unchecked; the extra must hold the list put in by createIntent.
		configurations = (List<TrimmerConfiguration>) getIntent().getSerializableExtra("configurations");
		trimmerPlayer = (TrimmerPlayer) findViewById(R.id.player);
		trimmerPlayer.setTrimmerPlayerListener(new PlayerSeekListener(this));
		rangeBar = (VideoRangeBarView) findViewById(R.id.rangeBar);
		rangeBar.setVideoLength(VideoUtils.getVideoDuration(this, new File(filePath)));
		rangeBar.setOnRangeChangedListener(new RangeChangeListener(this));
		trimmerPlayer.setFilePath(filePath);
		trimmerPlayer.setOnClickListener(new PlayPauseClickListener(this));
		((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new CloseClickListener(this));
		((TextView) findViewById(R.id.btnPost)).setOnClickListener(new TrimSaveClickListener(this));
		trimmersLayout = (LinearLayout) findViewById(R.id.trimmersLayout);
		setupTrimmers(configurations);
	}

	@Override
	protected void onPause() {
		super.onPause();
		trimmerPlayer.release();
		presenter.saveTrimStatus();
	}
}
