// Stand-in for the Google IMA SDK's AdsRequest (not served).
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

/** No request leaves the device, so its settings are not kept. */
public class AdsRequest {
    public void setAdTagUrl(String adTagUrl) {
    }

    public void setAdDisplayContainer(AdDisplayContainer adDisplayContainer) {
    }

    public void setContentProgressProvider(ContentProgressProvider provider) {
    }
}
