/*
 * A list view for the card stream. It asks for more items as the user nears the end and shows
 * loading or error state in a footer. It hides the toolbar while scrolling down and makes the card
 * at the vertical middle active when scrolling stops. The fetching flag gates the requests:
 * onScroll calls the listener only while the flag is false, and callers set it through
 * markFetching, setFetching or showNoMoreItems.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.holders.BaseCardHolder;
import syvivel.labs.crave.holders.CardHolder;

public class StreamListView extends ListView implements AbsListView.OnScrollListener {

	private View footer;
	private ErrorLayout footerError;
	private ProgressWheel footerProgress;
	private ListAdapter adapter;
	private Toolbar toolbar;

	private boolean autoLoadEnabled = true;
	private boolean fetching;
	private int lastFirstVisible;

	private int midY;
	private int midPosition;

	private TapCallback fetchMoreListener;

	public StreamListView(Context context) {
		super(context);
		setupFooter();
	}

	public StreamListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupFooter();
	}

	public StreamListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupFooter();
	}

	// Marks the card at the given adapter position as active, all others inactive
	private void updateSelection(int idx) {
		for (int i = 0; i < this.getChildCount(); i++) {
			View v = this.getChildAt(i);
			int position = idx - this.getFirstVisiblePosition();
			if (v != null) {
				if (v.getTag() != null) {
					if (v.getTag() instanceof BaseCardHolder) {
						BaseCardHolder holder = (BaseCardHolder) v.getTag();
						if (i == position) {
							holder.setActive(true);
						} else {
							holder.setActive(false);
						}
					}
				}
			}
		}
	}

	private void setupFooter() {
		footer = LayoutInflater.from(this.getContext()).inflate(
				R.layout.loading_footer, null);
		footerError = (ErrorLayout) footer.findViewById(R.id.footerErrorLayout);
		footerProgress = (ProgressWheel) footer
				.findViewById(R.id.footerProgressWheel);
		this.setOnScrollListener(this);
	}

	private void hideFooterLoading() {
		if (footer != null) {
			footerProgress.setVisibility(GONE);
			footerError.setVisibility(GONE);
		}
	}

	private void updateCenterItem() {
		midY = this.getHeight() / 2;
		// Takes the item at the left edge, halfway down the list.
		midPosition = StreamListView.this.pointToPosition(0, midY);
		updateSelection(midPosition);
	}

	private void deselectAll() {
		for (int i = 0; i < this.getChildCount(); i++) {
			View v = this.getChildAt(i);
			if (v != null) {
				if (v.getTag() != null) {
					if (v.getTag() instanceof CardHolder) {
						((CardHolder) v.getTag()).setActive(false);
					}
				}
			}
		}
	}

	private void hideToolbar() {
		// Slides the toolbar up by its own height over 250 ms; showToolbar moves it back.
		toolbar.animate().translationY(-toolbar.getHeight()).setDuration(250);
	}

	private void showToolbar() {
		toolbar.animate().translationY(0).setDuration(250);
	}

	public void showFooterLoading() {
		if (footer != null) {
			footer.setVisibility(VISIBLE);
			footerProgress.setVisibility(VISIBLE);
			footerError.setVisibility(GONE);
		}
	}

	public void setToolbar(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	public void setAutoLoad(boolean autoload) {
		this.autoLoadEnabled = autoload;
		// Turning auto-load off clears every active card. Turning it on selects the middle card at
		// once.
		if (!autoload) {
			deselectAll();
		} else {
			updateCenterItem();
		}
	}

	public void showFooterError() {
		if (footer != null) {
			footer.setVisibility(VISIBLE);
			footerProgress.setVisibility(GONE);
			footerError.setVisibility(VISIBLE);
		}
	}

	/**
	 * The end of the list: the footer hides and scrolling asks for no more items.
	 */
	public void showNoMoreItems() {
		// Reuses the fetching flag, so onScroll stops asking for more items until
		// setFetching(false) is called.
		fetching = true;
		hideFooterLoading();
	}

	public void markFetching() {
		this.fetching = true;
	}

	public boolean isFetching() {
		return fetching;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!fetching) {
			// Fires when the last visible item is within two of the end. With 20 items, 15 first
			// and 3 visible, 18 >= 18, so it fires. The count includes the footer. This does not
			// set fetching, so the callback runs on every scroll event until a caller marks the
			// list as fetching.
			if (totalItemCount > 0) {
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
					if (fetchMoreListener != null)
						fetchMoreListener.onTap();
				}
			}
		}

		if (toolbar != null) {
			// The direction comes from changes in the first visible position, so the toolbar moves
			// only when a new item reaches the top.
			if (lastFirstVisible < firstVisibleItem) {
				Log.i("SCROLLING DOWN", "TRUE");
				hideToolbar();
			}
			if (lastFirstVisible > firstVisibleItem) {
				Log.i("SCROLLING UP", "TRUE");
				showToolbar();
			}
		}

		lastFirstVisible = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The middle card becomes active only once scrolling stops. A fling clears all active
		// cards.
		if (scrollState == SCROLL_STATE_IDLE && autoLoadEnabled) {
			updateCenterItem();
		}
		if (scrollState == SCROLL_STATE_FLING) {
			deselectAll();
		}

	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// The footer is added before super.setAdapter so that the list wraps the adapter together
		// with it. Only the footer's progress wheel and error view are hidden; the footer itself
		// stays.
		this.addFooterView(footer);
		hideFooterLoading();

		super.setAdapter(adapter);
	}

	public void setFetchMoreItemsListener(TapCallback listener) {
		this.fetchMoreListener = listener;
	}

	public void setFetching(boolean fetching) {
		this.fetching = fetching;
		if (fetching) {
			// show loading footer
			showFooterLoading();
		} else {
			// hide loading footer
			hideFooterLoading();
		}
	}

}
