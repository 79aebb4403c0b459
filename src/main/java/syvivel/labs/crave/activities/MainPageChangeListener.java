package syvivel.labs.crave.activities;

import android.support.v4.view.ViewPager;

/**
 * Tints the tab of the page that became current.
 */
class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(activity.tabs, position);
    }
}
