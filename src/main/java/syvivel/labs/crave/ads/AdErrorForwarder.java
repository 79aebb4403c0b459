/*
 * Relays ads-loader errors to the AdPlayerView's current listener as onAdFailed. The error event
 * itself is not read, and nothing happens while no listener is set.
 */
package syvivel.labs.crave.ads;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener;

class AdErrorForwarder implements AdErrorListener {

    final AdPlayerView adView;

    AdErrorForwarder(AdPlayerView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        if (adView.listener != null) {
            adView.listener.onAdFailed();
        }
    }
}
