// Stand-in for the Google IMA SDK's AdErrorEvent (not served).
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
