package syvivel.labs.crave.customviews;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps the tab strip in step with paging; every callback is also forwarded to
 * tabs.pageChangeListener when set.
 */
class TabPageChangeListener implements OnPageChangeListener {
    final CraveStreamsTabs tabs;

    TabPageChangeListener(CraveStreamsTabs tabs) {
        this.tabs = tabs;
    }

    // Delegates to the other listener.
    @Override
    public void onPageSelected(int position) {
        if (tabs.pageChangeListener != null)
            tabs.pageChangeListener.onPageSelected(position);
    }

    // Updates the scroll state.
    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
        tabs.currentPage = position;
        tabs.pageOffset = positionOffset;

        // Scrolls by the page fraction of the tab width: offset 0.5 on a 200px tab gives 100.
        // Needs a tab child at every page position.
        tabs.scrollToTab(position,
                (int) (positionOffset * tabs.tabContainer.getChildAt(position).getWidth()));

        tabs.invalidate();

        // Delegates to the existing listener on the view pager.
        if (tabs.pageChangeListener != null)
            tabs.pageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
    }

    // Scrolls to the selected tab once the pager is idle.
    @Override
    public void onPageScrollStateChanged(int state) {
        // When the current page has settled, scroll to the selected tab.
        if (state == 0) {
            tabs.scrollToTab(tabs.viewPager.getCurrentItem(), 0);
        }

        // Delegates to the existing listener on the view pager.
        if (tabs.pageChangeListener != null)
            tabs.pageChangeListener.onPageScrollStateChanged(state);
    }
}
