/*
 * Tells the IMA SDK the content position of the view's VideoView. It reports not ready while an ad
 * plays or while the duration is unknown (zero or less). Otherwise it gives the current position
 * and the duration in milliseconds.
 */
package syvivel.labs.crave.ads;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

class ContentProgressReporter implements ContentProgressProvider {

    final AdPlayerView adView;

    ContentProgressReporter(AdPlayerView adView) {
        this.adView = adView;
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        if (adView.adPlaying || adView.videoView.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(adView.videoView.getCurrentPosition(), adView.videoView.getDuration());
    }

}
