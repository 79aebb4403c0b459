/*
 * Loads StreamPagerFragment's banner when the banner notifier reports that it is ready.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.util.BannerListener;

class FilterLoadCallback
  implements BannerListener
{
  final StreamPagerFragment fragment;
  
  FilterLoadCallback(StreamPagerFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onReady()
  {
    fragment.loadBanner();
  }
}
