/*
 * Prepared callback for the ad VideoView. It does nothing, so preparing alone never starts
 * playback; that waits for a start call such as playAd.
 */
package syvivel.labs.crave.ads;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final AdPlayerView adView;

    PreparedListener(AdPlayerView adView) {
        this.adView = adView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
