/*
 * Activity layer that lays an ad player and a loading cover over its own layout and uses a per-key
 * play counter to decide whether to request an ad. showAd always rebuilds the overlay first, then
 * either hands the slot URL to AdPlayerView or reports failure at once. Player results come back
 * through AdPlaybackCallbacks into onCommentsClicked or onAdCompleted. Each of these removes the
 * overlay before notifying the caller's listener. Pause and resume reach the player only while the
 * overlay exists.
 */
package syvivel.labs.crave.ads;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import java.util.HashMap;

import syvivel.labs.crave.activities.BaseCraveActivity;
import syvivel.labs.crave.entities.AppConfig;
import syvivel.labs.crave.entities.content.AdSlot;

public class AdPlaybackActivity extends BaseCraveActivity {

    /**
     * Static, so the counts are shared by every instance of this activity and survive an instance
     * being recreated.
     */
    private static HashMap<String, Integer> playCounts = new HashMap<>();
    private AdCallbacks adListener;
    View loadingCover2;
    private AdPlayerView adView;

    /**
     * The overlay is built before the counter check, so adView exists when removePostState calls
     * requestAds on it.
     */
    protected void showAd(AdSlot adSlot, AdCallbacks listener) {
        adListener = listener;
        onShareClicked();
        removePostState(adSlot);
    }

    private void removePostState(AdSlot slot) {
        if (slot == null) {
            onCommentsClicked();
            return;
        }

        // An ad is shown only on every n-th request for the same key, n coming from the app config.
        boolean toShow = false;
        String key = slot.getFillRateKey();
        // A slot with an empty key never advances a counter and never shows an ad.
        if (!TextUtils.isEmpty(key)) {
            Integer count = playCounts.get(key);
            count = count == null ? new Integer(1) : count + 1;
            playCounts.put(key, count);

            int appCount = AppConfig.getInstance().getCount(key);
            // An appCount of 0 means never, and it also keeps the modulo from dividing by zero.
            // With appCount 3, counts 1 and 2 are skipped, 3 shows, and 4 and 5 are skipped again.
            toShow = (appCount != 0) && (count % appCount == 0);
        }

        if (toShow) {
            String url = slot.getUrl();

            // The counter has already been advanced here, so a slot without a URL still uses up
            // this turn.
            if (TextUtils.isEmpty(url)) {
                onCommentsClicked();
                return;
            }
            // Results go to a fresh AdPlaybackCallbacks, not straight to adListener, so the
            // overlay is torn down first.
            adView.requestAds(url, new AdPlaybackCallbacks(this));
        } else {
            onCommentsClicked();
        }
    }

    private void onShareClicked() {
        onUnlikedNotification();

        ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup.MarginLayoutParams adParams;
        if (rootView instanceof RelativeLayout) {
            adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (rootView instanceof FrameLayout) {
            adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // Other root types may not stack children full-screen. The root is therefore wrapped
            // in a new FrameLayout put where it was, and the overlay is added to the wrapper.
            FrameLayout view = new FrameLayout(this);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
            view.addView(rootView);
            parent.addView(view);
            adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView = view;
        }

        adView = new AdPlayerView(this);
        adView.setLayoutParams(adParams);
        rootView.addView(adView);
        loadingCover2 = LayoutInflater.from(this).inflate(R.layout.loading_cover_layout, null);
        loadingCover2.setLayoutParams(adParams);
        loadingCover2.setOnClickListener(null);
        // Added after the player, so the cover is drawn on top until the ad starts and
        // AdPlaybackCallbacks hides it.
        rootView.addView(loadingCover2);
    }

    /**
     * Detaches both views from whatever parent they got and nulls the fields, so later pause and
     * resume calls and the next showAd find no old player.
     */
    private void onUnlikedNotification() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }

        if (loadingCover2 != null) {
            ((ViewGroup) loadingCover2.getParent()).removeView(loadingCover2);
            loadingCover2 = null;
        }
    }

    /**
     * Also the path for skipped ads (no slot, no URL, not the n-th turn), so callers receive
     * onAdFailed in those cases too.
     */
    void onCommentsClicked() {
        onUnlikedNotification();

        if (adListener != null) {
            adListener.onAdFailed();
        }
    }

    void onAdCompleted() {
        onUnlikedNotification();

        if (adListener != null) {
            adListener.onAdFinished();
        }
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pauseAd();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resumeAd();
        }
        super.onResume();
    }

}
