/*
 * Replaces PagerSlidingTabStrip's tabs with one TabView per pager page, each with a title and
 * icon, and draws its own underline. setViewPager keeps the pager and adds a TabPageChangeListener
 * given this strip. notifyDataSetChanged rebuilds the whole tab row from the pager's adapter,
 * giving each tab an equal share of the width and a TabClickListener that holds the tab's index.
 * onDraw places the underline from currentPage and pageOffset, and scrollToTab scrolls the strip
 * so a given tab comes into view.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.adapter.StreamsPagerAdapter;
import syvivel.labs.crave.fragments.StreamFragment;

/**
 * Tab strip with one TabView (title and icon) per pager page. Stream pages give each tab its id
 * and on/off icons; an IndexMapper adapter gives each tab its icon.
 */
public class CraveStreamsTabs extends PagerSlidingTabStrip {

    /**
     * Package-visible, like the fields below, so helper classes in this package that are handed
     * this strip can read and change them.
     */
    TabSelectionListener tabSelectionListener;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;
    int currentPage;
    /**
     * Read by onDraw as the fraction of the way the underline has moved from currentPage toward
     * the next tab.
     */
    float pageOffset;
    ViewGroup tabContainer;
    private final List<TabView> tabs = new ArrayList<TabView>();
    private final Paint indicatorPaint = new Paint();
    private final TabPageChangeListener pagerListener = new TabPageChangeListener(this);

    public CraveStreamsTabs(Context context) {
        this(context, null);
    }

    public CraveStreamsTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CraveStreamsTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The strip's first child is the row holding the tabs; setupViews empties and refills it.
        tabContainer = (ViewGroup) getChildAt(0);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // Assigned before the parent call because setupViews reads viewPager and would fail on a
        // null pager.
        viewPager = pager;
        super.setViewPager(pager);
        // Added beside the pager's own listener, which the host may replace.
        pager.removeOnPageChangeListener(pagerListener);
        // Removing first keeps a repeated setViewPager call from adding pagerListener twice.
        pager.addOnPageChangeListener(pagerListener);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only stored here, never handed to the parent strip.
        pageChangeListener = listener;
    }

    public void setOnTabClickedListener(TabSelectionListener listener) {
        tabSelectionListener = listener;
    }

    public List<TabView> getTabs() {
        return tabs;
    }

    /** The strip's own text tabs need a title on every page, so TabViews replace them here. */
    @Override
    public void notifyDataSetChanged() {
        setupViews();
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        for (TabView tab : tabs) {
            tab.setTextColor(textColor);
        }
    }

    /** Replaces the strip's tabs with one TabView per page. */
    public void setupViews() {
        tabContainer.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        // The underline starts at the pager's current page after every rebuild.
        currentPage = viewPager.getCurrentItem();
        int padding = getTabPaddingLeftRight();
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A page with no title gives its tab a null title.
            tab.setTitle(title == null ? null : title.toString());
            tab.setTextColor(getTextColor());
            tab.setSelected(i == viewPager.getCurrentItem());
            // Stream pages take priority: an adapter that is both a StreamsPagerAdapter and an
            // IndexMapper gets only the stream id and icons.
            if (adapter instanceof StreamsPagerAdapter) {
                StreamFragment stream = ((StreamsPagerAdapter) adapter).getItem(i);
                tab.setTabId(stream.getStreamId());
                tab.setOnImageResource(stream.getIconOn());
                tab.setOffImageResource(stream.getIconOff());
            } else if (adapter instanceof IndexMapper) {
                tab.setOffImageResource(((IndexMapper) adapter).mapIndex(i));
            }
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i, tab));
            // Width 0 with weight 1 splits the row equally, so with five pages each tab gets a
            // fifth.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
    }

    /** Underlines the current tab, sliding toward the next one while the pager scrolls. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabContainer.getChildAt(currentPage);
        // With no tab at currentPage, as before the first setupViews, no underline is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabContainer.getChildAt(currentPage + 1);
        if (next != null) {
            // Tab at 0 to 100, next at 100 to 200, pageOffset 0.25: left becomes 25 and right 125.
            // On the last tab there is no next tab and the bar stays put.
            left += pageOffset * (next.getLeft() - left);
            right += pageOffset * (next.getRight() - right);
        }
        indicatorPaint.setColor(getIndicatorColor());
        canvas.drawRect(left, getHeight() - getIndicatorHeight(), right, getHeight(), indicatorPaint);
    }

    void scrollToTab(int position, int offset) {
        if (position < tabContainer.getChildCount()) {
            // Puts the tab's left edge plus offset getScrollOffset() from the start, never
            // scrolling below 0: left 300, offset 0 and scroll offset 52 give 248. Positions past
            // the last tab are ignored.
            scrollTo(Math.max(0, tabContainer.getChildAt(position).getLeft() + offset - getScrollOffset()), 0);
        }
    }
}
