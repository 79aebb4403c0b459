/*
 * Keeps the stream tabs in step with the pager. Selecting a page marks its tab selected, clears
 * both selection and on state on every other tab, and closes the filter overlay. Once scrolling
 * settles, each feed is told whether to auto-load.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.view.ViewPager;

class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final StreamPagerFragment fragment;
  
  PageChangeListener(StreamPagerFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(int position)
  {
    for (int j = 0; j < fragment.tabs.getTabs().size(); j++) {
      if (j == position)
      {
        fragment.tabs.getTabs().get(j).setSelected(true);
      }
      else
      {
        fragment.tabs.getTabs().get(j).setSelected(false);
        fragment.tabs.getTabs().get(j).setOn(false);
      }
    }
    fragment.hideFilter();
  }
  
  @Override
  public void onPageScrollStateChanged(int state)
  {
    if (state == ViewPager.SCROLL_STATE_IDLE) {
      fragment.updateSelection();
    }
  }
}
