/*
 * Lets the IMA SDK use the AdPlayerView's VideoView as its ad player. loadAd sets the source and
 * marks an ad as playing, playAd and resumeAd start it, pauseAd pauses it, and stopAd ends the ad
 * through finishAd. Added callbacks are not stored, so no playback events are pushed back to the
 * SDK from here.
 */
package syvivel.labs.crave.ads;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

class VideoAdPlayerImpl implements com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer {

    final AdPlayerView adView;

    VideoAdPlayerImpl(AdPlayerView adView) {
        this.adView = adView;
    }

    @Override
    public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        // The inverse of ContentProgressReporter's check: time is reported only while an ad plays
        // and the duration is known.
        if (!adView.adPlaying || adView.videoView.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(adView.videoView.getCurrentPosition(), adView.videoView.getDuration());
    }

    @Override
    public void loadAd(String s) {
        adView.adPlaying = true;
        adView.videoView.setVisibility(View.VISIBLE);
        adView.videoView.setVideoPath(s);
    }

    @Override
    public void pauseAd() {
        adView.videoView.pause();
    }

    @Override
    public void playAd() {
        adView.adPlaying = true;
        adView.videoView.start();
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
    }

    @Override
    public void resumeAd() {
        adView.videoView.start();
    }

    @Override
    public void stopAd() {
        adView.finishAd();
    }
}
