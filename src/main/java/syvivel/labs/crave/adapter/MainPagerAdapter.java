/*
 * Supplies the four main pages and, through IndexMapper, the tab icon for each. The pages are
 * built once in the constructor, and every getItem call returns those same instances. The home
 * page is also kept aside so refreshHome can reach it.
 */
package syvivel.labs.crave.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.customviews.IndexMapper;
import syvivel.labs.crave.fragments.ActivityPagerFragment;
import syvivel.labs.crave.fragments.SearchPagerFragment;
import syvivel.labs.crave.fragments.StreamPagerFragment;
import syvivel.labs.crave.fragments.UserProfileFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter implements IndexMapper {
    Activity activity;
    /**
     * Runs parallel to iconResources: index i of each list describes the same page, so both lists
     * must keep the same order.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    List<Integer> iconResources = new ArrayList<Integer>();
    private StreamPagerFragment homeFragment;

    public MainPagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;

        iconResources.add(R.drawable.main_pager_home);
        iconResources.add(R.drawable.main_pager_search);
        iconResources.add(R.drawable.main_pager_activity);
        iconResources.add(R.drawable.main_pager_profile);

        homeFragment = StreamPagerFragment.newInstance();
        fragments.add(homeFragment);
        fragments.add(new SearchPagerFragment());
        fragments.add(ActivityPagerFragment.newInstance());
        fragments.add(UserProfileFragment.newInstance());
    }

    // Fragment shown at the given page.
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Number of pages.
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the icon resource for a page index; for example, 1 gives the search icon.
     */
    @Override
    public int mapIndex(int index) {
        return iconResources.get(index);
    }

    /**
     * Hides the home page's filter, and does nothing when no home page is held.
     */
    public void refreshHome() {
        if (homeFragment != null)
            homeFragment.hideFilter();
    }
}
