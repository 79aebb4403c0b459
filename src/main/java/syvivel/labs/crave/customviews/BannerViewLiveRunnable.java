/*
 * Runnable that clears the banner's countdown and shows the static live-now string instead; it
 * reads the banner's fields when run, not when built.
 */
package syvivel.labs.crave.customviews;

import com.splay.jockiboijonna.R;

class BannerViewLiveRunnable implements Runnable {
    
    final BannerView banner;
    
    BannerViewLiveRunnable(BannerView banner) {
        this.banner = banner;
    }
    
    @Override
    public void run() {
        banner.countdownView.reset();
        banner.countdownView.setStaticText(banner.getResources().getString(R.string.live_now));
    }

}
