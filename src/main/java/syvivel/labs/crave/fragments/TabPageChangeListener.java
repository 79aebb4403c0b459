package syvivel.labs.crave.fragments;

import android.support.v4.view.dh;

/**
 * Re-applies the bold and regular tab fonts whenever a page is selected. Scroll and state events
 * are ignored.
 */
class TabPageChangeListener implements dh {
    final ActivityPagerFragment fragment;

    TabPageChangeListener(ActivityPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position) {
        fragment.updateTabTypefaces(fragment.tabStrip, position);
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int state) {

    }
}
