/*
 * Applies a fan-feed filter choice from the filter overlay. Each selection sets the fan page's
 * filter, retitles the fan tab, persists the choice to preferences and closes the overlay, in that
 * order.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.StreamFilterCallback;

class FilterClickListener
  implements StreamFilterCallback
{
  final StreamPagerFragment fragment;
  
  FilterClickListener(StreamPagerFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onFollowingSelected()
  {
    // fanFilter is only assigned in setupTabs, so it can still be null here.
    if (fragment.fanFilter != null) {
      fragment.fanFilter.setFilter("following");
    }
    fragment.applyFilterTitle("following");
    fragment.saveFilter("following");
    fragment.hideFilter();
  }
  
  @Override
  public void onAllSelected()
  {
    if (fragment.fanFilter != null) {
      fragment.fanFilter.setFilter("all");
    }
    fragment.applyFilterTitle("all");
    fragment.saveFilter("all");
    fragment.hideFilter();
  }
  
  @Override
  public void onRefreshRequested()
  {
    // A refresh request only closes the overlay and leaves the filter unchanged.
    fragment.hideFilter();
  }
  
  @Override
  public void onMemberLikesSelected()
  {
    if (fragment.fanFilter != null) {
      fragment.fanFilter.setFilter("memberlikes");
    }
    fragment.applyFilterTitle("memberlikes");
    fragment.saveFilter("memberlikes");
    fragment.hideFilter();
  }
}
