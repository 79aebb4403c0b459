package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.TabSelectionListener;
import syvivel.labs.crave.customviews.TabView;

class TabClickListener
  implements TabSelectionListener
{
  final StreamPagerFragment fragment;
  
  TabClickListener(StreamPagerFragment paramStreamPagerFragment)
  {
    fragment = paramStreamPagerFragment;
  }
  
  /**
   * Tapping the fan feed tab toggles the filter overlay, and the tab's on state follows the
   * overlay. Other tabs do nothing here.
   */
  @Override
  public void onTabSelected(TabView paramTabView, int paramInt)
  {
    // Only the fan feed tab toggles the filter overlay
    if (paramTabView.getTabId() == 86) {
      if (fragment.isFilterVisible())
      {
        fragment.hideFilter();
        paramTabView.setOn(false);
      }
      else
      {
        fragment.showFilter();
        paramTabView.setOn(true);
      }
    }
  }
}
