/*
 * Serves a list of fragments to a ViewPager through FragmentStatePagerAdapter; the page count, the
 * pages and their titles all read that one list.
 */
package syvivel.labs.crave.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import syvivel.labs.crave.fragments.BaseFragment;

/**
 * One page per fragment, titled with the fragment's title (its tracking name).
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends BaseFragment> pages;

    public TabPagerAdapter(FragmentManager fm, List<? extends BaseFragment> pages) {
        super(fm);
        // The list is kept as given, not copied, so a change to it has to be followed by
        // notifyDataSetChanged on this adapter.
        this.pages = pages;
    }

    @Override
    public BaseFragment getItem(int position) {
        // Returns the same fragment instance each time; FragmentStatePagerAdapter asks for it only
        // when it has to create that page.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTrackingName();
    }
}
