/*
 * Forwards a swipe-to-refresh gesture to StreamFragment.refresh, which reloads the feed from its
 * first page.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final StreamFragment fragment;
  
  RefreshListener(StreamFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.refresh();
  }
}
