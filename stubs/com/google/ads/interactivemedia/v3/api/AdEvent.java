// Stand-in for the Google IMA SDK's AdEvent (not served).
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    enum AdEventType { LOADED, ALL_ADS_COMPLETED }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
