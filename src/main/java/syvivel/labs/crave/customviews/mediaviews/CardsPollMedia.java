/*
 * Shows a two-option poll card: a question, either one shared image or two option images, answer
 * buttons and two percentage bars. The count for each side lives in a float field. vote moves the
 * user's single vote between sides, recolors through setUserVote, then redraws the bars through
 * showVotes. This view listens to the right bar's animation: its start clears votingEnabled, and
 * its end sets it again and reports the stored choice to the answered listener. voteLeft and
 * voteRight call the onAlreadyVoted hook first, then vote only when voting is enabled, a listener
 * is set and the choice changes.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;
import com.squareup.picasso.Picasso;

import syvivel.labs.crave.customviews.PollChartView;
import syvivel.labs.crave.customviews.PostIndicatorLayout;

public class CardsPollMedia extends CardsBaseMedia implements Animation.AnimationListener{

	private ImageView singleImage;
	private TextView questionText;
	private TextView votesNumberText;
	private ImageView leftImage;
	private ImageView rightImage;
	private Button leftAnswerButton;
	private Button rightAnswerButton;
	private PollChartView leftChart;
	private PollChartView rightChart;
	TextView rightPercentageText;
	TextView leftPercentageText;
	private float leftVotes;
	private float rightVotes;
	/**
	 * Float so that side / total in showVotes is float division; with ints, 1/4 would give 0.
	 */
	private float totalVotes;
	/**
	 * The user's current choice: 0 for none, 1 for left, 2 for right; setUserVote keeps it in step
	 * with the colors.
	 */
	private int userVote;
	private RelativeLayout orLayout;
	private PostIndicatorLayout indicators;
	private RelativeLayout exclusiveIndicator;
	private View unpublishedIndicator;
	VideoActionListener userListClickedListener;

	private ProgressListener pollAnsweredListener = null;
	/**
	 * Cleared by onAnimationStart and set again by onAnimationEnd, so taps during the bar
	 * animation do not vote.
	 */
	private boolean votingEnabled = true;

	public CardsPollMedia(Context context) {
		super(context);
	}

	public CardsPollMedia(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CardsPollMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//load image with a placeholder and a callback.
	private void loadImage(ImageView view, String url){
		if (view != null){
			view.setScaleType(ImageView.ScaleType.CENTER);
			view.setVisibility(View.VISIBLE);
			Picasso.with(getContext()).load(url).placeholder(R.drawable.general_cards_camera_placeholder).noFade().into(view, new ImageViewCallback(this, view));
		}
	}

	//Vote user for option 1.
	final void voteLeft(){
		// The hook runs before the checks, so it sees taps even when the vote is refused.
		onAlreadyVoted();
		// Requires voting enabled, an answered listener set, and a choice different from the
		// current one.
		if (votingEnabled && pollAnsweredListener != null && userVote != 1){
			vote(1);
		}
	}
	
	/**
	 * Empty by default; CardsQuizMedia overrides it.
	 */
	protected void onAlreadyVoted() {
		
	}

	//Vote user for option 2.
	final void voteRight(){
		onAlreadyVoted();
		if (votingEnabled && pollAnsweredListener != null && userVote != 2){
			vote(2);
		}
	}

	/**
	 * Gets the xml layout for inflating
	 */
	@Override
	protected View inflateLayout() {
		return LayoutInflater.from(getContext()).inflate(R.layout.post_poll_cards, null);
	}

	/**
	 * Performs a vote for the chosen option.
	 * @param chosenOption - 1 for first option 2 for second.
	 */
	public void vote (int chosenOption){
		//considering only switching between options.
		if (chosenOption != userVote){
			//remove vote from option that was previously chosen.
			if (userVote == 2){
				rightVotes--;
			}else if (userVote == 1){
				leftVotes--;
			}
			//add vote to chosen option.
			if (chosenOption == 1){
				leftVotes++;
			}else if (chosenOption == 2){
				rightVotes++;
			}else{
				// Values other than 1 and 2 return here, before userVote, the colors or the bars
				// are updated.
				return;
			}

			// Example: left 3, right 5, userVote 2; vote(1) gives right 4 and left 4, recolors for
			// option 1 and redraws both bars at 50%.
			setUserVote(chosenOption);
			// showVotes recomputes the total from the new counts, so it stays equal to left plus
			// right.
			showVotes((int)leftVotes, (int)rightVotes, true);
		}

	}

	/**
	 * Sets votes for each one of the options.
	 * @param left - Votes for option 1.
	 * @param right - Votes for option 2.
	 */
	public void setVotes (int left, int right){
		// Stores the counts and total without drawing the bars, and blanks the votes text until
		// showVotes fills it.
		this.leftVotes = left;
		this.rightVotes = right;
		this.totalVotes = leftVotes + rightVotes; 
		votesNumberText.setText("");
	}
	
	/**
	 * Set colors to views according to poll state and option selection.
	 */
	protected void applyColors(int leftButton, int rightButton, int leftChart, int rightChart, int orBack) {
		// Each argument is a resource id resolved here: button and chart colors, plus the drawable
		// set behind orLayout.
		leftAnswerButton.setBackgroundColor(getResources().getColor(leftButton));
		rightAnswerButton.setBackgroundColor(getResources().getColor(rightButton));		
		this.leftChart.setColor(getResources().getColor(leftChart));
		this.rightChart.setColor(getResources().getColor(rightChart));
		orLayout.setBackground(getResources().getDrawable(orBack));
		
	}


	/**
	 * Draws percent colored line for each option according to number of votes.
	 * @param leftVotes - Votes for option 1.
	 * @param rightVotes - Votes for option 2.
	 * @param animate - Set to <code>true</code> to animate the line drawing.
	 */
	public void showVotes (int leftVotes, int rightVotes, boolean animate){
		this.leftVotes = leftVotes;
		this.rightVotes = rightVotes;
		this.totalVotes = leftVotes + rightVotes;
		// Example: 1 and 3 votes give total 4, so 25% left and 75% right. With 0 votes both
		// divisions are 0/0, which is NaN in float math, and Math.round(NaN) is 0, so both bars
		// draw empty.
		final float leftPercent = (leftVotes / totalVotes) * 100  ;
		final float rightPercent = (rightVotes / totalVotes) * 100  ;
		
		// Only the right bar reports animation events to this view.
		rightChart.setAnimationListener(this);
		rightChart.setPercent(Math.round(rightPercent), animate);
		this.leftChart.setPercent(Math.round(leftPercent), animate);
		String votesText = getNumOfVotesText();
		// The string chosen by getNumOfVotesText is formatted with the integer total.
		votesNumberText.setText(String.format(votesText, (int)totalVotes));
		// The votes text gets a click listener only if a user-list listener is already set; one
		// set later takes effect at the next showVotes.
		if(userListClickedListener != null){
			votesNumberText.setOnClickListener(new PollShareClickListener(this));
		}

	}

	/**
	 * Overridden by CardsQuizMedia to use its answers wording.
	 */
	protected String getNumOfVotesText() {
		return getResources().getString(R.string.poll_number_of_votes);
	}

	/**
	 * Set answer texts for option. 
	 * @param left - First option.
	 * @param right - Second option.
	 */
	public void setAnswerTexts (String left, String right){
		// Skipped when either button is missing from the layout.
		if (rightAnswerButton == null || leftAnswerButton == null){
			return;
		}
		leftAnswerButton.setText(left);
		rightAnswerButton.setText(right);
	}
	
	/**
	 * Sets voting enabled.
	 * @param enabled - <code>false</code> if vote is not allowed.
	 */
	public void setVotingEnabled (boolean enabled){
		votingEnabled = enabled;
	}
	
	public boolean isVotingEnabled(){
		return votingEnabled;
	}
	
	@Override
	protected void bindViews() {
		// Runs from the base constructor. Every id below must exist in the inflated layout, since
		// the indicators, both charts and both buttons are used without null checks.
		indicators = (PostIndicatorLayout) getLayout().findViewById(R.id.postIndicators);
		exclusiveIndicator = (RelativeLayout) getLayout().findViewById(R.id.exclusiveIndicator);
		unpublishedIndicator = getLayout().findViewById(R.id.unpublishedIndicator);
		indicators.clearIndicators();

		singleImage = (ImageView) getLayout().findViewById(R.id.pollSingleImage);
		questionText = (TextView) getLayout().findViewById(R.id.pollQuestionText);
		votesNumberText = (TextView) getLayout().findViewById(R.id.pollVotesNumberText);
		leftImage = (ImageView) getLayout().findViewById(R.id.pollLeftImage);
		rightImage= (ImageView) getLayout().findViewById(R.id.pollRightImage);
		leftAnswerButton = (Button) getLayout().findViewById(R.id.pollLeftAnswerBtn);
		rightAnswerButton = (Button) getLayout().findViewById(R.id.pollRightAnswerBtn);
		leftChart = (PollChartView) getLayout().findViewById(R.id.pollLeftChart);
		rightChart = (PollChartView) getLayout().findViewById(R.id.pollRightChart);
		rightPercentageText = (TextView)getLayout().findViewById(R.id.pollRightPercentageText);
		leftPercentageText = (TextView)getLayout().findViewById(R.id.pollLeftPercentageText);
		orLayout = (RelativeLayout) getLayout().findViewById(R.id.orLayout);

		//Set listeners.
		leftChart.setOnClickListener(new PollFirstClickListener(this));
		rightChart.setOnClickListener(new PollVoteClickListener(this));
		leftAnswerButton.setOnClickListener(new PollSecondClickListener(this));
		rightAnswerButton.setOnClickListener(new PollResultClickListener(this));
		leftChart.setOnChartUpadteListener(new PollFirstPercentListener(this));
		rightChart.setOnChartUpadteListener(new PollSecondPercentListener(this));
	}


	/**
	 * Set images for options.
	 * @param left - url for left image
	 * @param right - url for right image
	 */
	public void setImages (String left, String right){
		// Two-image mode: loads both option images and hides the single image; setSingleImage does
		// the opposite.
		loadImage(leftImage, left);
		loadImage(rightImage, right);
		if (singleImage != null){
			singleImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Resets all views.
	 */
	public void resetVotes(){
		// Clears both bars and percentage texts and zeroes all counts; setUserVote(0) also
		// restores the unselected colors.
		leftChart.resetBar();
		rightChart.resetBar();
		rightPercentageText.setText("");
		leftPercentageText.setText("");
		totalVotes = 0;
		userVote = 0;
		setUserVote(0);
		leftVotes = 0;
		rightVotes = 0;
	}

	public void refreshIndicators() {
		if(indicators != null){
			indicators.clearIndicators();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Re-enables voting and reports the stored choice once the right bar finishes animating.
		votingEnabled = true;
		if (pollAnsweredListener != null){
			pollAnsweredListener.onProgressSelected(userVote);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Blocks voteLeft and voteRight while the bar animates.
		votingEnabled = false;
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

	public void setArtistVotePoll(boolean voted) {
		if(voted){
			indicators.showVoteIndicator();
		}
		else{
			indicators.hideVoteIndicator();
		}

	}

	public void setArtistVoteQuiz(boolean voted) {
		if(voted){
			indicators.showQuizIndicator();
		}
		else{
			indicators.hideVoteIndicator();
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

	/**
	 * Voting through voteLeft and voteRight stays off until this listener is set.
	 */
	public void setOnPollAnsweredListener(ProgressListener pollAnsweredListener) {
		this.pollAnsweredListener = pollAnsweredListener;

	}

	/**
	 * Read by showVotes when it wires the votes text click.
	 */
	public void setOnPollUserListClickedListener(VideoActionListener lis) {
		this.userListClickedListener = lis;

	}

	public void setPrivate(boolean isPrivate) {
		if(isPrivate){
			unpublishedIndicator.setVisibility(View.VISIBLE);
		}
		else{
			unpublishedIndicator.setVisibility(View.GONE);
		}
	}

	public void setQuestion(String question) {
		if(questionText != null){
			questionText.setText(question);
		}

	}

	/**
	 * Single-image mode: loads the shared image and hides both option images.
	 */
	public void setSingleImage(String url) {
		loadImage(singleImage, url);
		if(leftImage != null){
			leftImage.setVisibility(View.GONE);
		}
		if(rightImage != null){
			rightImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the user's choice and colors the views accordingly.
	 * @param vote - 1 for left option 2 for right option.
	 */
	public void setUserVote(int vote){
		// 1 highlights the left side and 2 the right. Any other value, including the 0 from
		// resetVotes, leaves both sides unselected with the unchosen separator drawable.
		userVote = vote;
		switch (vote) {
		case 1:
			applyColors (R.color.poll_selected, R.color.poll_not_selected, R.color.poll_selected_chart, R.color.poll_not_selected_chart, R.drawable.upload_poll_chosen_or_icon);															
			break;
		case 2:
			applyColors (R.color.poll_not_selected, R.color.poll_selected, R.color.poll_not_selected_chart, R.color.poll_selected_chart, R.drawable.upload_poll_chosen_or_icon);															
			break;
		default:
			applyColors (R.color.poll_not_selected, R.color.poll_not_selected, R.color.poll_not_selected_chart, R.color.poll_not_selected_chart, R.drawable.upload_poll_unchosen_or_icon);															
			break;
		}



	}

}
