// Stand-in for the Google IMA SDK's AdsLoader (not served): every request ends in an ad error (no ad found).
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    /** Nothing loads, so no AdsLoadedListener is ever called. */
    public void addAdsLoadedListener(AdsLoadedListener listener) {
    }

    /** Reports on the main thread that no ad was found. */
    public void requestAds(AdsRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdErrorEvent event = new AdErrorEvent();
            for (AdErrorEvent.AdErrorListener l : new ArrayList<>(errorListeners)) {
                l.onAdError(event);
            }
        });
    }
}
