/*
 * Video card with a stream player, a title over a shadow, duration, view count, post indicators,
 * an error overlay and an equalizer image. bindViews hides the equalizer and attaches the
 * listeners. CardsVideoPlayerListener turns player events into error and equalizer changes and
 * forwards progress, while play-button clicks go to the video media click listener. The
 * package-private fields are read directly by those listener classes.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.PostIndicatorLayout;
import syvivel.labs.crave.customviews.StreamPlayer;

public class CardsVideoMedia extends CardsBaseMedia {

	StreamPlayer player;
	ImageView equalizer;
	private TextView title;
	private View shadow;
	private TextView duration;
	private ImageView playButton;
	/**
	 * Read in onPrepared; when false, onPrepared leaves the equalizer untouched.
	 */
	boolean animateEqualizer = true;
	private TextView viewCount;
	private PostIndicatorLayout indicators;
	private RelativeLayout exclusiveIndicator;
	private RelativeLayout errorLayout;
	private View unpublishedIndicator;
	private RelativeLayout equalizerContainer;
	VideoMediaClickListener videoMediaClickListener;
	VideoProgressListener progressListener;
	
	
	public CardsVideoMedia(Context context) {
		super(context);
	}

	public CardsVideoMedia(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CardsVideoMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View inflateLayout() {
		return LayoutInflater.from(getContext()).inflate(R.layout.post_video_cards, null);
	}
	
	public void setAnimateEqualizer(boolean animate){
		animateEqualizer = animate;
	}

	@Override
	protected void bindViews() {
		indicators = (PostIndicatorLayout) getLayout().findViewById(R.id.postIndicators);
		exclusiveIndicator = (RelativeLayout) getLayout().findViewById(R.id.exclusiveIndicator);
		errorLayout = (RelativeLayout)getLayout().findViewById(R.id.errorLayout);
		unpublishedIndicator = getLayout().findViewById(R.id.unpublishedIndicator);

		equalizer = (ImageView) getLayout().findViewById(R.id.equalizeAnimation);
		equalizerContainer = (RelativeLayout) getLayout().findViewById(R.id.equalizeAnimationContainer);
		player = (StreamPlayer) getLayout().findViewById(R.id.streamPlayer);
		title = (TextView)getLayout().findViewById(R.id.videoTitle);
		shadow = getLayout().findViewById(R.id.videoShadow);
		duration = (TextView)getLayout().findViewById(R.id.videoDuration);
		viewCount = (TextView)getLayout().findViewById(R.id.views_count);
		playButton = (ImageView)getLayout().findViewById(R.id.imgPlay);
        
		// Hidden until the player reports it is prepared.
		equalizer.setVisibility(View.INVISIBLE);
		
		equalizerContainer.setOnClickListener(new EqualizerToggleListener(this));
		// The player listener relies on the fields above, all bound by this point.
		player.setPlayerListener(new CardsVideoPlayerListener(this));
		
		playButton.setOnClickListener(new VideoPlayClickListener(this));
	}

	public void showTitle() {
		// Title and shadow are shown or hidden together, and only if both exist in the layout.
		if(title != null && shadow != null){
			shadow.setVisibility(View.VISIBLE);
			title.setVisibility(View.VISIBLE);	
		}
	}

	public void hideTitle() {
		if(title != null && shadow != null){
			shadow.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
		}
	}



	public void hideViewCount() {
		// setViewCount makes it visible again.
		viewCount.setVisibility(View.GONE);
	}

	/**
	 * Clears every indicator; skipped when the layout has none.
	 */
	public void refreshIndicators() {
		if(indicators != null){
			indicators.clearIndicators();
		}
	}
	
	/**
	 * The error overlay is shown by onError and hidden again by onPrepared; both methods check for
	 * a missing view.
	 */
	public void hideError(){
		if(errorLayout != null){
			errorLayout.setVisibility(View.GONE);
		}
	}

	public StreamPlayer getPlayer() {
		return player;
	}

	public void showError() {
		if(errorLayout != null){
			errorLayout.setVisibility(View.VISIBLE);
		}
	}

	public void hideEqualizer() {
		equalizer.setVisibility(View.INVISIBLE);
	}

	public void setArtistCommented(boolean isCommented) {
		if(isCommented){
			indicators.showCommentIndicator();
		}
		else{
			indicators.hideCommentIndicator();
		}
	}

	public void setArtistLiked(boolean isLiked) {
		if(isLiked){
			indicators.showLikeIndicator();
		}
		else{
			indicators.hideLikeIndicator();
		}
	}

	public void setArtistReposted(boolean isReposted) {
		if(isReposted){
			indicators.showRepostIndicator();
		}
		else{
			indicators.hideRepostIndicator();
		}
	}

	public void setDuration(int seconds) {
		//set duration and trim out 00:
		duration.setText("");
		if(seconds  > 0){
			// Example: 3725 s gives 1 h, 2 min and 5 s, shown as '01:02:05'; 65 s gives '01:05'
			// because hours are only shown when above zero.
			int hours   = seconds / 3600;
			int minutes = (seconds - hours*3600) / 60;
			int secs = seconds - ((hours*3600) + (minutes*60)); 
			String strHours = String.valueOf(hours);
			String strMinutes = String.valueOf(minutes);
			String strSecs = String.valueOf(secs);
			// Each part is zero-padded to two digits; hours of 100 or more keep all their digits.
			if(hours < 10){
				strHours = "0" + strHours;
			}
			if(minutes < 10){
				strMinutes = "0" + strMinutes;
			}if(secs < 10){
				strSecs = "0" + strSecs;
			}
			StringBuilder builder = new StringBuilder();
			if(hours > 0){
				builder.append(strHours).append(":");
			}
			builder.append(strMinutes).append(":").append(strSecs);
			duration.setText(builder.toString());
		}
	}

	public void setExclusive(boolean isExclusive) {
		if(isExclusive){
			exclusiveIndicator.setVisibility(View.VISIBLE);
		}
		else{
			exclusiveIndicator.setVisibility(View.GONE);
		}
		
	}

	public void setOnCenter(boolean b) {
		
	}

	public void setPrivate(boolean isPrivate) {
		if(isPrivate){
			unpublishedIndicator.setVisibility(View.VISIBLE);
		}
		else{
			unpublishedIndicator.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Receives buffer and playback events forwarded by CardsVideoPlayerListener.
	 */
	public void setVideoProgressListener(VideoProgressListener lis){
		this.progressListener = lis;
	}
	
	/**
	 * Called by VideoPlayClickListener on play-button taps.
	 */
	public void setVideoMediaClickListener(VideoMediaClickListener lis){
		this.videoMediaClickListener = lis;
	}
	
	/**
	 * Ignored when the layout has no title.
	 */
	public void setVideoTitle(String videoTitle){
		if(title != null){
			title.setText(videoTitle);
		}		
	}
	
	public void setViewCount(int count){
		String views = String.valueOf(count);
		// Replaces every '%s' in the resource text with the count, then shows the view.
		viewCount.setText(getResources().getString(R.string.video_views_count).replace("%s", views));
        viewCount.setVisibility(View.VISIBLE);
	}

}
