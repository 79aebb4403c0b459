package syvivel.labs.crave.fragments;

import android.support.v4.view.ViewPager;

import syvivel.labs.crave.customviews.TabView;

class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final StreamPagerFragment fragment;
  
  PageChangeListener(StreamPagerFragment paramStreamPagerFragment)
  {
    fragment = paramStreamPagerFragment;
  }
  
  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  /**
   * Only the selected tab is marked selected. The others lose both their selected and on states,
   * and the filter overlay closes.
   */
  @Override
  public void onPageSelected(int paramInt)
  {
    for (int j = 0; j < fragment.tabs.getTabs().size(); j++) {
      if (j == paramInt)
      {
        ((TabView)fragment.tabs.getTabs().get(j)).setSelected(true);
      }
      else
      {
        ((TabView)fragment.tabs.getTabs().get(j)).setSelected(false);
        ((TabView)fragment.tabs.getTabs().get(j)).setOn(false);
      }
    }
    fragment.hideFilter();
  }
  
  /**
   * State 0 is ViewPager's idle state, so loading moves to the new page only after scrolling
   * settles.
   */
  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
    if (paramInt == 0) {
      fragment.updateSelection();
    }
  }
}
