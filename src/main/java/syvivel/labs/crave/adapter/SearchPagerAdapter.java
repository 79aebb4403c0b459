package syvivel.labs.crave.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.fragments.BaseFragment;
import syvivel.labs.crave.fragments.DiscoveryFragment;
import syvivel.labs.crave.fragments.SearchFragment;
import syvivel.labs.crave.fragments.SearchFragment2;
import syvivel.labs.crave.fragments.UserDiscoveryFragment;

/**
 * Two-page search pager whose pages are swapped as a whole set, either content tabs or people
 * tabs.
 */
public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<BaseFragment> fragments;

    public SearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        this.context = context;
        // Empty until showContentTabs or showPeopleTabs is called.
        fragments = new ArrayList<BaseFragment>();
    }

    // Always reports the item as gone so pages are rebuilt after a tab switch.
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    // Fragment shown at the given page.
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Saved page state is deliberately not restored.
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    // Number of pages.
    @Override
    public int getCount() {
        return fragments.size();
    }

    // Title of the given page.
    @Override
    public CharSequence getPageTitle(int pos) {
        String title = "";
        // Only positions 0 and 1 have titles; any other position gets an empty string. Both tab
        // sets share these two titles, so list order decides each page's title.
        switch(pos) {
            case 0:
                title = context.getString(R.string.search_title_content);
                break;
            case 1:
                title = context.getString(R.string.search_title_users);
                break;
        }
        return title;
    }

    public void showContentTabs() {
        // Each call builds fresh instances, which the -2 from getItemPosition(Object) lets replace the old
        // pages.
        fragments.clear();
        fragments.add(SearchFragment2.newInstance());
        fragments.add(SearchFragment.newInstance());
        // Runs only after both pages are in the list.
        notifyDataSetChanged();
    }

    public void showPeopleTabs() {
        fragments.clear();
        fragments.add(DiscoveryFragment.newInstance());
        fragments.add(UserDiscoveryFragment.newInstance());
        notifyDataSetChanged();
    }
}
