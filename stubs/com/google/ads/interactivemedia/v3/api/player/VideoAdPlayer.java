// Stand-in for the Google IMA SDK's VideoAdPlayer (not served), in its loadAd(String) form.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    VideoProgressUpdate getAdProgress();

    void loadAd(String url);

    void playAd();

    void pauseAd();

    void resumeAd();

    void stopAd();

    interface VideoAdPlayerCallback {
    }
}
