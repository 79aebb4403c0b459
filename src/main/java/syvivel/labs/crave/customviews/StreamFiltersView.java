/*
 * A panel of three stream filters (all, following, member likes) that marks the current one with a
 * check and fades its rows in when shown. It is built from XML. onFinishInflate looks up the rows,
 * check marks and texts, fills the artist name into two labels and attaches the click listeners,
 * so the other methods work only after inflation. show hides the rows and starts a chain of short
 * fades over them in list order.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

public class StreamFiltersView extends LinearLayout {

	private LinearLayout allFilter;
	private LinearLayout followingFilter;
	private LinearLayout artistFilter;
	private TextView artistLikesSubtitle;

	private ImageView allCheck;
	private ImageView followingCheck;
	private ImageView likesCheck;

	private List<LinearLayout> filterViews;

	private String filter;

	private int animationIndex = 0;

	StreamFilterCallback filterClickListener;

	public StreamFiltersView(Context context) {
		this(context, null);
	}

	public StreamFiltersView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StreamFiltersView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Fades the filter rows in one after another, starting at the given index
	final void animateInSequence(List<LinearLayout> views, int index) {
		// Each step animates one row for 50 ms and hands its listener the next index. The chain
		// stops once the index reaches the list size, which is three for the rows built in
		// onFinishInflate.
		if (index < views.size()) {
			final int postIndex = index + 1;
			LinearLayout ll = views.get(index);
			AlphaAnimation aa = new AlphaAnimation(0, 1);
			aa.setDuration(50);
			aa.setAnimationListener(new FilterAnimationListener(this, ll, views,
					postIndex));
			ll.startAnimation(aa);
		}
	}

	private void attachListeners() {
		// The panel itself and each of the three rows get their own listener, and each listener is
		// given this view.
		this.setOnClickListener(new FollowingFilterTapListener(this));
		allFilter.setOnClickListener(new AllFilterClickListener(this));
		followingFilter.setOnClickListener(new FollowingFilterClickListener(
				this));
		artistFilter.setOnClickListener(new MemberLikesFilterClickListener(this));
	}

	private void reset() {
		// INVISIBLE, unlike GONE, keeps each row's space, so the panel does not change size as the
		// rows fade in.
		allFilter.setVisibility(INVISIBLE);
		followingFilter.setVisibility(INVISIBLE);
		artistFilter.setVisibility(INVISIBLE);
		this.setVisibility(VISIBLE);
		animateInSequence(filterViews, 0);
	}

	public void show() {
		reset();
	}
	
	public void setFilter(String f){
		filter = f;
		
		// Putting the constant first lets a null filter through without error. A value other than
		// the three known ones is stored but leaves the check marks unchanged.
		if ("memberlikes".equals(filter)) {
			followingCheck.setVisibility(GONE);
			likesCheck.setVisibility(VISIBLE);
			allCheck.setVisibility(GONE);
		} else if ("all".equals(filter)) {
			followingCheck.setVisibility(GONE);
			likesCheck.setVisibility(GONE);
			allCheck.setVisibility(VISIBLE);
		} else if ("following".equals(filter)) {
			followingCheck.setVisibility(VISIBLE);
			likesCheck.setVisibility(GONE);
			allCheck.setVisibility(GONE);
		}
	}
	
	public String getFilter(){
		return filter;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		artistLikesSubtitle = (TextView) findViewById(R.id.filterArtistLikesSubtitle);
		// The subtitle string is a format pattern that takes the artist short name as its
		// argument. The like text from the layout has its %s replaced directly instead.
		artistLikesSubtitle.setText(String.format(getContext().getString(R.string.filter_artist_desc), getContext().getString(R.string.artist_short_name)));
		
		allCheck = (ImageView) findViewById(R.id.filterAllCheck);
		followingCheck = (ImageView) findViewById(R.id.filterFollowingCheck);
		likesCheck = (ImageView) findViewById(R.id.filterLikesCheck);

		allFilter = (LinearLayout) findViewById(R.id.filter_all);
		followingFilter = (LinearLayout) findViewById(R.id.filter_following);
		artistFilter = (LinearLayout) findViewById(R.id.filter_artist);
		
		String name = getContext().getString(R.string.artist_short_name);
		TextView likesText = (TextView) findViewById(R.id.filterArtistLikeText);
		likesText.setText(likesText.getText().toString().replace("%s", name));

		// The order of this list is the order in which show fades the rows in.
		filterViews = new ArrayList<LinearLayout>();
		filterViews.add(allFilter);
		filterViews.add(followingFilter);
		filterViews.add(artistFilter);

		attachListeners();
	}
	
	public void setOnFilterClickListener(StreamFilterCallback listener){
		this.filterClickListener = listener;
	}

}
