/*
 * Keeps the tab fonts and the selected search page in step with the search box as the user moves
 * between pages.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.view.ViewPager;

class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchPagerFragment parent;

    SearchPageChangeListener(SearchPagerFragment fragment) {
        parent = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        parent.highlightTab(parent.tabStrip, position);
        // Non-empty text is given to the newly selected page untrimmed, so it searches the same
        // query; an empty box leaves that page as it is.
        if (parent.searchEditText.getText() != null
                && !"".equals(parent.searchEditText.getText().toString())) {
            BaseFragment current = (BaseFragment) parent.pagerAdapter.getItem(position);
            current.setQuery(parent.searchEditText.getText().toString());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
