/*
 * Receives the banners response for StreamPagerFragment and shows, replaces or hides its banner
 * view. A shown banner gets a BannerJoinListener attached. Errors are logged and the banner is
 * hidden.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.StreamBannersResponse;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.EntityRegistry;

class BannerLoadCallback
  implements ResponseCallback
{
  final StreamPagerFragment fragment;
  
  BannerLoadCallback(StreamPagerFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onSuccess(JSONObject response)
  {
    StreamEntity banner = new StreamBannersResponse(response).getBanner();
    // Acts only when the view exists and is either hidden or holding a different entity. The same
    // banner already on screen is left alone, and its join listener is not replaced.
    if ((fragment.bannerView != null) && ((!fragment.bannerView.isBannerVisible()) || (!fragment.bannerView.getStreamEntity().equals(banner)))) {
      if (banner != null)
      {
        EntityRegistry.putItem(banner);
        fragment.bannerView.setStreamEntity(banner);
        fragment.bannerView.show();
        fragment.bannerView.setOnBannerJoinClickListener(new BannerJoinListener(this, banner));
      }
      else
      {
        fragment.bannerView.hide();
      }
    }
  }
  
  @Override
  public void onError(Exception e)
  {
    CraveLog.logException(e);
    fragment.bannerView.hide();
  }
}
