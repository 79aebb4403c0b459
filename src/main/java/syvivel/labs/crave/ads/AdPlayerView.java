/*
 * Full-screen black FrameLayout that plays an IMA ad in its own VideoView. requestAds stores the
 * listener and sends an ads request. AdsLoadedHandler stores and initializes the returned
 * AdsManager, whose LOADED event starts the ad and reports onAdStarted. The SDK then drives the
 * VideoView through VideoAdPlayerImpl. finishAd, reached on video completion or on stopAd, reports
 * onAdFinished and hides the view. Helper classes share state through the package-visible fields.
 */
package syvivel.labs.crave.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.HashSet;

public class AdPlayerView extends FrameLayout implements AdErrorListener, AdEventListener {

    // Ad tags that were already played; they are not requested again.
    private static HashSet<String> requestedTags = new HashSet<>();

    private AdsLoader adsLoader;
    AdCallbacks listener;
    AdsManager adsManager;
    /**
     * True from loadAd or playAd until finishAd. It gates pauseAd and resumeAd and decides which
     * of the two progress providers reports a time.
     */
    boolean adPlaying;

    VideoView videoView;
    private ImaSdkFactory sdkFactory;
    private AdDisplayContainer displayContainer;
    /**
     * Set on the first LOADED event and never reset, so one view starts its manager at most once.
     */
    private boolean started;
    private String currentAdTag;

    public AdPlayerView(Context context) {
        super(context);
        initView();
    }

    /**
     * The tag is recorded before notifying, so a later requestAds for the same URL takes the
     * delayed-failure path instead of playing again.
     */
    final void finishAd() {
        requestedTags.add(currentAdTag);

        if (listener != null) {
            listener.onAdFinished();
        }

        adPlaying = false;
        videoView.stopPlayback();
        setVisibility(GONE);
    }

    private void initView() {
        setBackgroundColor(0xFF000000);

        videoView = new VideoView(getContext());
        LayoutParams videoViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        videoViewParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(videoViewParams);
        addView(videoView);

        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));

        sdkFactory = ImaSdkFactory.getInstance();
        adsLoader = sdkFactory.createAdsLoader(getContext());
        // Loader errors go through AdErrorForwarder, while AdsManager errors reach this view's own
        // onAdError. Both end as onAdFailed.
        adsLoader.addAdErrorListener(new AdErrorForwarder(this));
        adsLoader.addAdsLoadedListener(new AdsLoadedHandler(this));

        setUpAdDisplay();
    }

    private void setUpAdDisplay() {
        displayContainer = sdkFactory.createAdDisplayContainer();
        displayContainer.setPlayer(new VideoAdPlayerImpl(this));
        displayContainer.setAdContainer(this);
    }

    public void pauseAd() {
        if (adPlaying) videoView.pause();
    }

    public void requestAds(String adTagUrl, AdCallbacks listener) {
        this.listener = listener;

        // An empty or already-played tag is not requested. Failure is posted to run 1000 ms later,
        // so the caller still gets a callback, after requestAds has returned.
        if ((TextUtils.isEmpty(adTagUrl)) || (requestedTags.contains(adTagUrl))) {
            postDelayed(new AdTimeoutRunnable(this), 1000);
            return;
        }
        currentAdTag = adTagUrl;

        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(displayContainer);
        // The SDK polls this for the content position. It reports not ready while an ad is
        // playing.
        request.setContentProgressProvider(new ContentProgressReporter(this));

        adsLoader.requestAds(request);
    }

    public void resumeAd() {
        if (adPlaying) videoView.start();
    }

    @Override
    public void onAdError(AdErrorEvent error) {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onAdEvent(AdEvent event) {
        switch (event.getType()) {
            case LOADED:
                if (!started) {
                    started = true;
                    adsManager.start();
                    if (listener != null) {
                        listener.onAdStarted();
                    }
                }
                break;
            case ALL_ADS_COMPLETED:
                // The manager is released once all ads are done and the field is nulled, so a
                // repeated event does nothing.
                if (adsManager != null) {
                    adsManager.destroy();
                    adsManager = null;
                }
                break;
        }
    }

}
