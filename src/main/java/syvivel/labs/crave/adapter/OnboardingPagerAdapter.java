/*
 * Supplies three onboarding pages. Each is built in the constructor from a title string, a
 * description string and its 1-based page number. setAllEnabled then toggles the text of every
 * page at once.
 */
package syvivel.labs.crave.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.fragments.onboarding.OnboardingPageFragment;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    Activity activity;
    /**
     * Filled once in the constructor; getItem returns these same instances.
     */
    List<Fragment> fragments = new ArrayList<>();

    public OnboardingPagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;

        // The activity must be assigned before this line, because getResourceString reads
        // resources through it.
        fragments.add(OnboardingPageFragment.newInstance(getResourceString(R.string.onboarding_page_1_title), getResourceString(R.string.onboarding_page_1_description), 1));
        fragments.add(OnboardingPageFragment.newInstance(getResourceString(R.string.onboarding_page_2_title), getResourceString(R.string.onboarding_page_2_description), 2));
        fragments.add(OnboardingPageFragment.newInstance(getResourceString(R.string.onboarding_page_3_title), getResourceString(R.string.onboarding_page_3_description), 3));
    }

    private String getResourceString(int res_id){
        return activity.getResources().getString(res_id);
    }

    // Fragment shown at the given page.
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Casts each page to OnboardingPageFragment, which holds because the constructor adds only
     * that type.
     */
    public void setAllEnabled (boolean status){
        for(int i = 0;i<fragments.size();i++){
            ((OnboardingPageFragment)fragments.get(i)).setTextVisibility(status);
        }
    }

    // Number of pages.
    @Override
    public int getCount() {
        return fragments.size();
    }
}
