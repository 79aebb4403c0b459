/*
 * When the VideoView reaches the end of the ad file, ends the ad through finishAd, which reports
 * completion and hides the view.
 */
package syvivel.labs.crave.ads;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final AdPlayerView adView;

    CompletionListener(AdPlayerView adView) {
        this.adView = adView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        adView.finishAd();
    }
}
