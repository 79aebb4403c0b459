/*
 * Keeps the bold tab label in step with swipes by calling updateTabTypefaces for each newly
 * selected page; scroll events are ignored.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener implements OnPageChangeListener {
    final ActivityPagerFragment fragment;

    TabPageChangeListener(ActivityPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateTabTypefaces(fragment.tabStrip, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
