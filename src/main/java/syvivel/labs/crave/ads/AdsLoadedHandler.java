/*
 * When the loader returns an AdsManager, stores it on the view and registers the view for its
 * errors and events before init. This lets the view's LOADED handling start it.
 */
package syvivel.labs.crave.ads;

import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

class AdsLoadedHandler implements AdsLoadedListener {

    final AdPlayerView adView;

    AdsLoadedHandler(AdPlayerView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        adView.adsManager = adsManagerLoadedEvent.getAdsManager();
        adView.adsManager.addAdErrorListener(adView);
        adView.adsManager.addAdEventListener(adView);
        adView.adsManager.init();
    }
}
