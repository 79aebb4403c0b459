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
  
  BannerLoadCallback(StreamPagerFragment paramStreamPagerFragment)
  {
    fragment = paramStreamPagerFragment;
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    StreamEntity localStreamEntity = new StreamBannersResponse(paramJSONObject).getBanner();
    // Acts only when the banner view exists and either no banner is shown or the new banner
    // differs from the shown one.
    if ((fragment.bannerView != null) && ((!fragment.bannerView.isBannerVisible()) || (!fragment.bannerView.getStreamEntity().equals(localStreamEntity)))) {
      // A null banner hides the view.
      if (localStreamEntity != null)
      {
        EntityRegistry.putItem(localStreamEntity);
        fragment.bannerView.setStreamEntity(localStreamEntity);
        fragment.bannerView.show();
        // Each shown banner gets its own join listener bound to that entity.
        fragment.bannerView.setOnBannerJoinClickListener(new BannerJoinListener(this, localStreamEntity));
      }
      else
      {
        fragment.bannerView.hide();
      }
    }
  }
  
  @Override
  public void onError(Exception paramException)
  {
    CraveLog.logException(paramException);
    fragment.bannerView.hide();
  }
}
