/*
 * Countdown listener that ignores ticks and alerts and, when the countdown reaches zero, asks the
 * banner to showDeferred; only the zero event changes the banner.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.util.DateDifference;

class BannerViewStateListener implements CountdownListener {
    
    final BannerView banner;
    
    BannerViewStateListener(BannerView banner) {
        this.banner = banner;
    }
    
    @Override
    public void onTick(DateDifference difference) {}
    
    @Override
    public void onAlert(DateDifference difference) {}

    @Override
    public void onZero(DateDifference difference) {
        banner.showDeferred();
    }
    
}
