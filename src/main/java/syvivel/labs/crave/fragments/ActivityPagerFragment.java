/*
 * Hosts a two-page tab pager of activity lists and shows the selected tab's label in a bold
 * typeface. onCreateView loads the regular and bold typefaces from assets. setupViews then builds
 * the FOLLOWING and YOU ActivityFragments, hands them to a TabPagerAdapter on the ViewPager, and
 * binds the tab strip to it. A TabPageChangeListener calls updateTabTypefaces on each page
 * selection. setCurrentTab may run before the view exists; it then stores the position in
 * initialTab, which setupViews applies once the pager is built.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.adapter.TabPagerAdapter;
import syvivel.labs.crave.util.Helpers;

public class ActivityPagerFragment extends BaseFragment {
    private View rootView;
    private Context context;
    PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Tab to show once the pager is built; setCurrentTab writes it when the pager is not ready,
     * and setupViews reads it.
     */
    private int initialTab;
    private Typeface regularFont, boldFont;


    public static ActivityPagerFragment newInstance() {
        ActivityPagerFragment fragment = new ActivityPagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {
        List<ActivityFragment> items = new ArrayList<>();
        items.add(ActivityFragment.newInstance(ActivityTab.FOLLOWING,getString(R.string.activity_tab_following)));
        items.add(ActivityFragment.newInstance(ActivityTab.YOU, getString(R.string.activity_tab_you)));

        viewPager = (ViewPager) rootView.findViewById(R.id.activitiesPager);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(),items);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
        tabStrip.setTextColor(getResources().getColor(R.color.activity_pager_indicator_color));
        // The whole strip is first given the regular typeface; updateTabTypefaces below then bolds
        // the initial tab, using regularFont and boldFont that onCreateView loaded beforehand.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_regular));
        Helpers.applyTypeface(tabStrip, typeFace);
        viewPager.setCurrentItem(initialTab);

        updateTabTypefaces(tabStrip, initialTab);
    }

    /**
     * Treats the strip's first child as the container of tab views, bolding the child at pos and
     * setting every other to regular; e.g. pos 1 with two tabs gives tab 0 regular and tab 1 bold.
     * Returns unchanged if that child is missing or not a ViewGroup, and casts each tab to
     * TextView.
     */
    void updateTabTypefaces(PagerSlidingTabStrip tabs, int pos) {
        View t = tabs.getChildAt(0);
        if (t == null || !(t instanceof ViewGroup))
            return;
        ViewGroup tabStrip = (ViewGroup)t;
        for (int c = 0; c < tabStrip.getChildCount(); c++) {
            if (c == pos) {
                ((TextView) tabStrip.getChildAt(c)).setTypeface(boldFont);
            } else {
                ((TextView) tabStrip.getChildAt(c)).setTypeface(regularFont);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_activitypager, null);
        context = inflater.getContext();
        // Both typefaces must be loaded before setupViews, because it calls updateTabTypefaces,
        // which reads them.
        regularFont = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_regular));
        boldFont = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_bold));
        setupViews();
        return rootView;
    }

    public void setCurrentTab(int position) {
        // Before onCreateView, pagerAdapter is null, so the position is kept in initialTab for
        // setupViews; an out-of-range position is also only stored, never sent to the pager.
        if (pagerAdapter == null || position < 0 || position >= pagerAdapter.getCount()) {
            this.initialTab = position;
        } else {
            viewPager.setCurrentItem(position);
            updateTabTypefaces(tabStrip, position);
        }
    }
}
