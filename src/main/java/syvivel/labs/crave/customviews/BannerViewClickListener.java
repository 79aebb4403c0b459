/*
 * Click handler that sends the banner's stream entity id to the banner's join listener, and does
 * nothing while either is unset.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class BannerViewClickListener implements View.OnClickListener {
    
    final BannerView banner;
    
    BannerViewClickListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner.joinListener == null || banner.streamEntity == null) return;
        banner.joinListener.onLink(banner.streamEntity.getEntityId());
    }
}
