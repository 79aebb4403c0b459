/*
 * Handles a tap on the stream banner's join link. A null link is ignored. Otherwise it opens the
 * live broadcast screen when the banner post's author matches the current user, and the live
 * viewer in every other case, through the host fragment's activity services.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.customviews.LinkListener;
import syvivel.labs.crave.entities.StreamEntity;

class BannerJoinListener
  implements LinkListener
{
  final StreamEntity streamEntity;
  final BannerLoadCallback bannerLoadCallback;
  
  BannerJoinListener(BannerLoadCallback bannerLoadCallback, StreamEntity streamEntity)
  {
    this.bannerLoadCallback = bannerLoadCallback;
    this.streamEntity = streamEntity;
  }
  
  @Override
  public void onLink(String link)
  {
    if (link == null) {
      return;
    }
    // The banner's author is the signed-in user
    if (streamEntity.getPost().getAuthor().getUsername().equals(CraveApplication.getCurrentUser().getUserId())) {
      bannerLoadCallback.fragment.getActivityServices().openLiveBroadcast(link);
    } else {
      bannerLoadCallback.fragment.getActivityServices().openLiveViewer(link);
    }
  }
}
