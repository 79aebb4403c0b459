/*
 * Hosts the stream pager: an Exclusive feed, the official Main feed and a fan page, with a tab
 * strip, a fan-feed filter overlay and a banner. setupTabs builds the pages once and wires the
 * listener classes, which reach back into the package-private tabs, bannerView and fanFilter
 * fields. The fan filter is kept in preferences under "fan_filter" and also written to saved
 * state. While the fragment is resumed, the banner notifier holds a FilterLoadCallback, whose
 * onReady calls loadBanner and so leads to BannerLoadCallback.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.adapter.StreamsPagerAdapter;
import syvivel.labs.crave.customviews.BannerView;
import syvivel.labs.crave.customviews.CraveStreamsTabs;
import syvivel.labs.crave.customviews.StreamFiltersView;
import syvivel.labs.crave.customviews.TabView;
import syvivel.labs.crave.entities.FeedType;
import syvivel.labs.crave.entities.SourceFilter;
import syvivel.labs.crave.network.analytics.BannersRequest;

public class StreamPagerFragment
  extends BaseFragment
{
  private View rootView;
  private ViewPager viewPager;
  private StreamsPagerAdapter pagerAdapter;
  private List<StreamFragment> streamFragments;
  CraveStreamsTabs tabs;
  BannerView bannerView;
  /**
   * After setupTabs this is always the last page of streamFragments. The filter listener checks it
   * for null.
   */
  FanPageFragment fanFilter;
  private Context context;
  private Typeface regularFont;
  private Typeface boldFont;
  private StreamFiltersView filterView;
  
  public static StreamPagerFragment newInstance()
  {
    return new StreamPagerFragment();
  }
  
  private void setupTabs()
  {
    // The page list is created only once. Later calls from onBecameVisible reuse the same
    // fragments and only rebuild the adapter and listeners.
    if (streamFragments == null)
    {
      streamFragments = new ArrayList();
      streamFragments.add(StreamFragment.newInstance(FeedType.Exclusive, SourceFilter.ALL, getString(R.string.stream_header_exclusive), 0, 0));
      streamFragments.add(StreamFragment.newInstance(FeedType.Main, SourceFilter.ALL, getString(R.string.stream_header_official), 0, 0));
      
      // The fan page starts with the stored filter, or "all" when none is saved.
      fanFilter = FanPageFragment.newInstance(getString(R.string.stream_header_fan), R.drawable.header_icons_fan_feed_filter_arrow_btn_flip, R.drawable.header_icons_fan_feed_filter_arrow_btn, CraveApplication.getPreferences().getString("fan_filter", "all"));
      
      streamFragments.add(fanFilter);
    }
    pagerAdapter = new StreamsPagerAdapter(getChildFragmentManager(), streamFragments);
    
    // Reassigned from the list so that it also holds when the list was built on an earlier call.
    fanFilter = ((FanPageFragment)streamFragments.get(streamFragments.size() - 1));
    
    filterView.setOnFilterClickListener(new FilterClickListener(this));
    
    viewPager = ((ViewPager)rootView.findViewById(R.id.streamsPager));
    viewPager.setAdapter(pagerAdapter);
    // With only three pages, a limit of 3 keeps all of them alive when they are off screen.
    viewPager.setOffscreenPageLimit(3);
    
    tabs = ((CraveStreamsTabs)rootView.findViewById(R.id.tabs));
    tabs.setViewPager(viewPager);
    tabs.setOnPageChangeListener(new PageChangeListener(this));
    tabs.setOnTabClickedListener(new TabClickListener(this));
    tabs.setTextColor(getResources().getColor(R.color.feed_pager_indicator_color));
    
    applyFilterTitle(CraveApplication.getPreferences().getString("fan_filter", "all"));
    
    filterView.setFilter(CraveApplication.getPreferences().getString("fan_filter", "all"));
    
    // Index 1 is the Main feed, so the pager opens on the official stream. updateSelection then
    // turns auto-load on for that page only.
    viewPager.setCurrentItem(1);
    updateSelection();
  }
  
  final void updateSelection()
  {
    // Example: with page 1 current, pages 0 and 2 get setLoading(false) and page 1 gets
    // setLoading(true).
    for (int i = 0; i < streamFragments.size(); i++) {
      streamFragments.get(i).setLoading(viewPager.getCurrentItem() == i);
    }
  }
  
  final void loadBanner()
  {
    requestData(BannersRequest.create(), new BannerLoadCallback(this));
  }
  
  void applyFilterTitle(String filter)
  {
    if (!TextUtils.isEmpty(filter)) {
      for (int i = 0; i < tabs.getTabs().size(); i++)
      {
        TabView tab = tabs.getTabs().get(i);
        // 86 is the id of the fan feed tab
        if (tab.getTabId() == 86) {
          if (filter.equals("all"))
          {
            tab.setTitle(context.getString(R.string.fan_feed_title_all));
          }
          else if (filter.equals("following"))
          {
            tab.setTitle(context.getString(R.string.fan_feed_title_following));
          }
          else
          {
            // Any other value breaks out of the loop, leaving the title and the tab strip
            // untouched.
            if (!filter.equals("memberlikes")) {
              break;
            }
            String artistShortName = context.getString(R.string.artist_short_name);
            // The artist's short name replaces the "%s" in the title string by plain text
            // replacement.
            tab.setTitle(context.getString(R.string.fan_feed_title_artist_likes).replace("%s", artistShortName));
          }
          tabs.invalidate();
        }
      }
    }
  }
  
  void saveFilter(String filter)
  {
    // commit() writes synchronously, so the choice is stored before the overlay closes.
    CraveApplication.getPreferences().edit().putString("fan_filter", filter).commit();
  }
  
  @Override
  protected void onBecameVisible()
  {
    setupTabs();
  }
  
  public boolean isFilterVisible()
  {
    if (filterView.getVisibility() == View.VISIBLE) {
      return true;
    }
    return false;
  }
  
  public void showFilter()
  {
    // The upload button is hidden only when the fragment is attached to a MainActivity. hideFilter
    // shows it again.
    if ((isAdded()) && ((getActivity() instanceof MainActivity))) {
      ((MainActivity)getActivity()).hideUploadButton();
    }
    filterView.show();
  }
  
  public void hideFilter()
  {
    // Returns early until onCreateView and setupTabs have set both views.
    if ((filterView == null) || (tabs == null)) {
      return;
    }
    if ((isAdded()) && ((getActivity() instanceof MainActivity))) {
      ((MainActivity)getActivity()).showUploadButton();
    }
    filterView.setVisibility(View.GONE);
    // Clears the on state of every tab, not only the fan tab.
    for (int i = 0; i < tabs.getTabs().size(); i++) {
      tabs.getTabs().get(i).setOn(false);
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(R.layout.fragment_streampager, null);
    
    context = inflater.getContext();
    
    bannerView = ((BannerView)rootView.findViewById(R.id.bannerView));
    
    regularFont = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_regular));
    boldFont = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.app_font_bold));
    
    filterView = ((StreamFiltersView)rootView.findViewById(R.id.filter_overlay));
    // A saved filter restores the overlay's selection. setupTabs below then sets it again from the
    // stored preference.
    if ((savedInstanceState != null) && (savedInstanceState.containsKey("fan_filter"))) {
      filterView.setFilter(savedInstanceState.getString("fan_filter"));
    }
    setupTabs();
    
    // Taking focus lets the root view receive the back key for KeyListener.
    rootView.setFocusableInTouchMode(true);
    rootView.requestFocus();
    rootView.setOnKeyListener(new KeyListener(this));
    
    return rootView;
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Keeps the overlay's current filter so that onCreateView can restore it.
    outState.putString("fan_filter", filterView.getFilter());
    super.onSaveInstanceState(outState);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    
    CraveApplication application = (CraveApplication)getActivity().getApplication();
    // Cleared again in onPause(), so the notifier stops calling into this fragment after that.
    application.getBannerNotifier().setListener(new FilterLoadCallback(this));
    application.getBannerNotifier().init(getActivity());
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    
    ((CraveApplication)getActivity().getApplication()).getBannerNotifier().setListener(null);
  }
}
