package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

/**
 * This class represents a generic footer view for a post.
 * 
 */
public abstract class PostFooterView extends RelativeLayout {
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// PROTECTED ATTRIBUTES
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	protected ImageButton likeButton;
	/**
	 * likeButton is required, as initViews and setLiked use it unchecked. The other buttons,
	 * labels and repostsCountView may be null; commentsCountView and likesCountView are needed by
	 * their count setters.
	 */
	protected ImageButton repostButton;
	protected ImageButton shareButton;

	protected TextView commentsCountView;
	protected TextView likesCountView;
	protected TextView repostsCountView;

	protected TextView commentsLabel;
	protected TextView likesLabel;
	protected TextView repostsLabel;

	/**
	 * Changed only by setLiked and setReposted; clicks report them unchanged.
	 */
	private boolean liked = false;
	private boolean reposted = false;

	FooterActionListener listener;

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// PRIVATE METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	protected abstract View createView(LayoutInflater inflater);

	/**
	 * Runs from the superclass constructors, before a subclass's field initialisers and
	 * constructor body, so it must not rely on them. It must assign likeButton.
	 */
	protected abstract void initButtons();

	private String formatCount(int count) {
		String countFormat;

		// Thousands get a "K": 2000 gives "2K", 1500 gives "1.5K", 1234 gives "1.234K". Smaller
		// and negative counts are shown as is.
		if (count >= 1000) {
			double roughCountValue = count / 1000.0;

			// A fractional part keeps the decimal form; otherwise the whole number is used.
			if (roughCountValue % 1 > 0.0) {
				countFormat = String.valueOf(roughCountValue) + "K";
			} else
				countFormat = String.valueOf((int) roughCountValue) + "K";
		} else {
			countFormat = String.valueOf(count);
		}

		return countFormat;
	}

	/**
	 * Null labels and optional buttons are left unwired.
	 */
	protected void initViews() {
		initButtons();
		
		if (commentsLabel != null)
		    commentsLabel.setOnClickListener(new ShowCommentersClickListener(this));
		
		if (likesLabel != null)
		    likesLabel.setOnClickListener(new ShowLikersClickListener(this));
		
		if (repostsLabel != null)
		    repostsLabel.setOnClickListener(new ShowRepostersClickListener(this));

		likeButton.setOnClickListener(new LikeClickListener(this));

		if (repostButton != null)
		    repostButton.setOnClickListener(new RepostClickListener(this));
		
		// The share button reports through onCommentsClicked, which calls onShareClicked.
		if (shareButton != null)
		    shareButton.setOnClickListener(new CommentClickListener(this));
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// PROTECTED API METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Call this method in order to hide/show the likes on the footer
	 */
	protected void setLikesHidden(boolean hide) {
		// INVISIBLE rather than GONE keeps the space, so the footer layout does not shift.
		if (hide) {
			if (likesCountView != null)
			    likesCountView.setVisibility(View.INVISIBLE);
			
			if (likesLabel != null)
			    likesLabel.setVisibility(View.INVISIBLE);
		} else {
			if (likesCountView != null)
			    likesCountView.setVisibility(View.VISIBLE);
			
			if (likesLabel != null)
			    likesLabel.setVisibility(View.VISIBLE); 
		}
	}

	protected void setRepostsHidden(boolean hide) {
		if (hide) {
			if (repostsCountView != null)
			    repostsCountView.setVisibility(View.INVISIBLE);
			
			if (repostsLabel != null)
			    repostsLabel.setVisibility(View.INVISIBLE);
		} else {
		    if (repostsCountView != null)
			    repostsCountView.setVisibility(View.VISIBLE);
		    
		    if (repostsLabel != null)
			    repostsLabel.setVisibility(View.VISIBLE); 
		}
	}
	
	protected void setCommentsHidden(boolean hide) {
		if (hide) {
			if (commentsCountView != null)
			    commentsCountView.setVisibility(View.INVISIBLE);
			
			if (commentsLabel != null)
			    commentsLabel.setVisibility(View.INVISIBLE);
		} else {
		    if (commentsCountView != null)
			    commentsCountView.setVisibility(View.VISIBLE);
		    
		    if (commentsLabel != null)
			    commentsLabel.setVisibility(View.VISIBLE); 
		}
	}

	protected FooterActionListener getListener() {
		return listener;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// PUBLIC API METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	public PostFooterView(Context context) {
		super(context);
		initViews();
	}

	public PostFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public PostFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Call this method in order to set the comments count of the footer, given the
	 * count as an integer value
	 */
	public void setCommentsCount(int commentsCount) {
		commentsCountView.setText(formatCount(commentsCount));
		
		// Zero or negative counts hide both count and label.
		if (commentsCount > 0)
		    setCommentsHidden(false);
		else
		    setCommentsHidden(true);
	}

	/**
	 * Set a listener to be called when you click on the footer buttons
	 */
	public void setFooterClickListener(FooterActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Call this method in order to change the "liked" state of the footer. This
	 * will cause the heart image to change.
	 */
	public void setLiked(boolean liked) {
		this.liked = liked;
		
		if (!liked)
			likeButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.footer_like_button));
		else
			likeButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.footer_like_button_pressed));
	}

	/**
	 * Call this method in order to set the likes count of the footer, given the
	 * count as an integer value
	 */
	public void setLikesCount(int likesCount) {
		// likesCountView must not be null here.
		likesCountView.setText(formatCount(likesCount));
		
		if (likesCount > 0)
		    setLikesHidden(false);
		else
		    setLikesHidden(true);
	}

	/**
	 * Call this method in order to change the "reposted" state of the footer. This
	 * will cause the repost image to change.
	 */
	public void setReposted(boolean reposted) {
		// Without a repost button the reposted state is not stored either.
		if (repostButton != null) {
	        this.reposted = reposted;
			
		    if (!reposted)
		    	repostButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.footer_repost_button));
		    else
		    	repostButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.footer_repost_button_pressed));
		}
	}

	/**
	 * Call this method in order to set the reposts count of the footer, given the
	 * count as an integer value
	 */
	public void setRepostsCount(int repostsCount) {
		if (repostsCountView != null) {
			repostsCountView.setText(formatCount(repostsCount));
			
			if (repostsCount > 0)
			    setRepostsHidden(false);
			else
			    setRepostsHidden(true);
		}
	}

	/**
	 * Shows or hides the share button and enables or disables it.
	 */
	public void setShareEnabled(boolean enabled) {
		if (shareButton != null) {
	    	// Hidden views keep their space; it is also disabled.
	    	shareButton.setVisibility(enabled ? VISIBLE : INVISIBLE);
			shareButton.setEnabled(enabled);
		}
	}

	// used to communicate a like change event
	final void onLikeClicked() {
		// Reports the stored state without flipping it; setLiked must be called to change it. No
		// listener means the click is dropped.
		if (listener != null)
			listener.onLikedChanged(liked);
	}

	// used to communicate a repost change event
	final void onRepostClicked() {
		// Reports the stored state without flipping it; no listener means the click is dropped.
		if (listener != null)
		    listener.onRepostedChanged(reposted);
	}

	// used to communicate a share button click
	final void onCommentsClicked() {
		if (listener != null)
			listener.onShareClicked();
	}
}
