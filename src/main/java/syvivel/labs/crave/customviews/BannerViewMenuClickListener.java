/*
 * Click handler that passes the banner's stream entity id to the link listener given at
 * construction, not the banner's join listener; nothing happens while either is null.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class BannerViewMenuClickListener implements View.OnClickListener {
    
    final BannerView banner;
    final LinkListener listener;
    
    BannerViewMenuClickListener(BannerView banner, LinkListener listener) {
        this.banner = banner;
        this.listener = listener;
    }
    
    @Override
    public void onClick(View v) {
        if (banner.streamEntity == null || listener == null) return;
        listener.onLink(banner.streamEntity.getEntityId());
    }
    
}
