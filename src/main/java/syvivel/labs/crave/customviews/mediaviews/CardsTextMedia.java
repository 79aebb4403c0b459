/*
 * Shows a text post on a card, with web links made clickable and post indicators. bindText sets
 * the text, padding and alignment. fitTextHeight then measures the text at screen width and sizes
 * the container to half the screen height or to the text's height, cutting the text and adding an
 * ellipsis when trimming is on. setTextSize refits after each size change, so the container
 * follows later changes too.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.PostIndicatorLayout;
import syvivel.labs.crave.util.Helpers;

public class CardsTextMedia extends CardsBaseMedia {

	private TextView textView;
	private RelativeLayout imageContainer;
	/**
	 * Screen height in pixels, read once in bindViews; fitTextHeight uses half of it as the
	 * target.
	 */
	private int maxHeight;
	/**
	 * Set to true in bindViews; bindText replaces it with its argument.
	 */
	private boolean trimText ;
	private PostIndicatorLayout indicators;
	private RelativeLayout exclusiveIndicator;
	private RelativeLayout errorLayout;
	private View unpublishedIndicator;
	MediaActionListener textClickListener;
	
	public CardsTextMedia(Context context) {
		super(context);
	}

	public CardsTextMedia(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CardsTextMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Sizes the text container; when trimming, shortens the text with an ellipsis until it fits half the screen height.
	private void fitTextHeight(){
		int height = measureTextHeight();
		// Example: a 1920 px screen gives 960. Shorter text leaves the container at 960; taller
		// text without trimming sets it to the text height.
		int maxTextAreaHeight = 50 * maxHeight / 100;
		
		if (height >= maxTextAreaHeight) {
			
			if (trimText && height > maxTextAreaHeight) {
				
				String text = textView.getText().toString();
				if (text.length() > 1) {
					String newString = new String(text);
					
					// Drops one character at a time and remeasures until the text fits or one
					// character is left.
					while (height > maxTextAreaHeight && newString.length() > 1) {
						newString = newString.substring(0, newString.length() -1);
						textView.setText(newString);
						height = measureTextHeight();
					}
					
					// Example: 'Hello wor' cut from longer text becomes 'Hello ...': the last
					// three kept characters become the ellipsis, unless the cut ends on a space,
					// in which case the text is kept as is.
					if (newString.length() < text.length() && ' ' != newString.charAt(newString.length() - 1)) {
						text = newString.substring(0, newString.length() - 3) + "...";
					} else {
						text = newString;
					}
					
					textView.setText(text);
					
					// The container takes the height measured for the trimmed string.
					maxTextAreaHeight = height;
				}
			} else {
				
				maxTextAreaHeight = height;
			}
		}
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxTextAreaHeight);
		imageContainer.setLayoutParams(params);
	}

	private int measureTextHeight() {
		
		// The width is at most the screen width and the height is unbounded, so the result is the
		// full height of the wrapped text, padding included.
		int widthSpec = MeasureSpec.makeMeasureSpec(Helpers.getScreenWidth(getContext()), MeasureSpec.AT_MOST);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		
		textView.measure(widthSpec, heightSpec);
		return  textView.getMeasuredHeight();
	}

	
	/**
	 * Inflate the cards text layout
	 */
	@Override
	protected View inflateLayout() {
		return LayoutInflater.from(getContext()).inflate(R.layout.post_text_cards, null);
	}
	
	/**
	 * Set the text
	 * @param text - String to display
	 * @param shouldTrim - true to trim the text to fit the card
	 */
	public void bindText(String text, boolean shouldTrim){
		trimText = shouldTrim;
		textView.setText(text);
		Linkify.addLinks(textView, Linkify.WEB_URLS);
		textView.setMovementMethod(new TextLinkListener(this));
		// String.split drops trailing empty parts, so 'a\n\n' counts as one line; null text counts
		// as zero.
		int lines = text != null ? text.split("\n").length : 0; // count lines
		// More than three lines: left-aligned with 30dp padding and none on the right; otherwise
		// centered with 15dp on every side.
		if (lines > 3) {
			int padding = Helpers.dpToPx(getContext(), 30);
			textView.setPadding(padding, padding, 0, padding);
			textView.setGravity(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);
		} else {
			int padding = Helpers.dpToPx(getContext(), 15);
			textView.setPadding(padding, padding, padding, padding);
			textView.setGravity(android.view.Gravity.CENTER);
		}
		// Runs after the padding is set, since the padding is part of the measured height.
		fitTextHeight();
	}
	@Override
	protected void bindViews() {
		maxHeight = Helpers.getScreenHeight(getContext());

		textView = (TextView) getLayout().findViewById(R.id.txtText);
		imageContainer = (RelativeLayout) getLayout().findViewById(R.id.imgContainer);

		trimText = true;
		indicators = (PostIndicatorLayout) getLayout().findViewById(R.id.postIndicators);
		exclusiveIndicator = (RelativeLayout) getLayout().findViewById(R.id.exclusiveIndicator);
		errorLayout = (RelativeLayout)getLayout().findViewById(R.id.errorLayout);
		unpublishedIndicator = getLayout().findViewById(R.id.unpublishedIndicator);
		indicators.clearIndicators();
		errorLayout.setVisibility(View.GONE);
		
		textView.setOnClickListener(new TextClickListener(this));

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
	
	@Override
	public void setBackgroundColor(int color) {
		// Colors the text view rather than this card.
		textView.setBackgroundColor(color);
	}
	
	public void setExclusive(boolean isExclusive) {
		if(isExclusive){
			exclusiveIndicator.setVisibility(View.VISIBLE);
		}
		else{
			exclusiveIndicator.setVisibility(View.GONE);
		}
	}
	
	public void setOnTextClickListener(MediaActionListener clickListener){
		this.textClickListener = clickListener;
	}

	public void setPrivate(boolean isPrivate) {
		if(isPrivate){
			unpublishedIndicator.setVisibility(View.VISIBLE);
		}
		else{
			unpublishedIndicator.setVisibility(View.GONE);
		}
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
		textView.setLinkTextColor(color);
	}
	
	/**
	 * Only 'small', 'medium' and 'large' change the size; any other value keeps it, yet the text
	 * is still refitted.
	 */
	public void setTextSize(String size){
		if("small".equals(size)){
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_small));
		}
		else if("medium".equals(size)){
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_medium));
		}
		else if("large".equals(size)){
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_large));	
		}

		fitTextHeight();
	}

}
