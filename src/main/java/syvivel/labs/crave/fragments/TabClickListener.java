/*
 * Lets a tap on the fan feed tab toggle the filter overlay, keeping the tab's on state matched to
 * whether the overlay is open. Taps on other tabs do nothing here.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.TabSelectionListener;
import syvivel.labs.crave.customviews.TabView;

class TabClickListener
  implements TabSelectionListener
{
  final StreamPagerFragment fragment;
  
  TabClickListener(StreamPagerFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onTabSelected(TabView tab, int position)
  {
    // Only the fan feed tab toggles the filter overlay
    if (tab.getTabId() == 86) {
      if (fragment.isFilterVisible())
      {
        fragment.hideFilter();
        tab.setOn(false);
      }
      else
      {
        fragment.showFilter();
        tab.setOn(true);
      }
    }
  }
}
