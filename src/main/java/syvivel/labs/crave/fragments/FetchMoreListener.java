/*
 * Loads more of a StreamFragment's feed when the stream list fires its fetch-more tap, but only
 * while that fragment is visible to the user.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.TapCallback;

class FetchMoreListener
  implements TapCallback
{
  final StreamFragment fragment;
  
  FetchMoreListener(StreamFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onTap()
  {
    if (fragment.isVisibleToUser()) {
      fragment.loadStream();
    }
  }
}
