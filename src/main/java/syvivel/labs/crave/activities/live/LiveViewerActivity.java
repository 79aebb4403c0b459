/*
 * Viewer version of the live screen: once the base onCreate succeeds it adds a LiveViewFragment
 * for the stream, wires the share and like buttons, requests content details and logs an analytics
 * event. The stream fragment's end and poll listeners call back into onBroadcastReady and
 * onBroadcastEnded, which play the pre-roll and post-roll ads. Like taps go through sendUnlike and
 * sendLike, whose callbacks revert the button when a request fails.
 */
package syvivel.labs.crave.activities.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.actions.Analytics;
import syvivel.labs.crave.entities.content.AdSlot;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.fragments.LiveViewFragment;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.network.analytics.ContentLikeRequest;
import syvivel.labs.crave.network.analytics.DislikeContentRequest;
import syvivel.labs.crave.util.CraveLog;

public class LiveViewerActivity extends LiveBaseActivity {

    LiveViewFragment streamFragment;
    ImageView likeButton;

    /**
     * Shows the pre-roll ad if the event has one
     */
    final void onBroadcastReady() {
        // Without a pre-roll, pausePlayer is called straight away; with one,
        // ViewerErrorRetryCallback calls it once the ad fails or finishes. Any exception, such as
        // a failed cast, is only logged.
        try {
            AdSlot preRoll = ((LiveEvent) entity.getMedia()).getPreRollAd();
            if (preRoll == null) {
                streamFragment.pausePlayer();
            }
            else {
                showAd(preRoll, new ViewerErrorRetryCallback(LiveViewerActivity.this));
            }
        }
        catch (Exception ex) {
            CraveLog.logException(ex);
        }
    }

    /**
     * Shows the post-roll ad after the content
     */
    final void onBroadcastEnded() {
        try {
            // The post-roll outcome is ignored because ViewerNoOpCallback does nothing; any
            // exception is logged.
            showAd(((LiveEvent) entity.getMedia()).getPostRollAd(), new ViewerNoOpCallback(LiveViewerActivity.this));
        }
        catch (Exception ex) {
            CraveLog.logException(ex);
        }
    }

    private void setupUi() {
        // StreamLoadedListener's onPlaybackStart leads to the pre-roll, and StreamReadyListener's
        // cancel leads to the post-roll.
        streamFragment = LiveViewFragment.newInstance(entity.getEntityId(), liveEntity.getStream(), liveEntity.getStartsAt());
        streamFragment.setEndListener(new StreamLoadedListener(LiveViewerActivity.this));
        streamFragment.setPollListener(new StreamReadyListener(LiveViewerActivity.this));
        getSupportFragmentManager().beginTransaction().replace(R.id.broadcastFrame, streamFragment).commit();

        findViewById(R.id.share).setOnClickListener(new ViewerShareClickListener(this));

        likeButton = (ImageView)findViewById(R.id.likes);
        likeButton.setOnClickListener(new ViewerLikeClickListener(this));
        if (entity.isLikedByUser()) {
            likeButton.setImageResource(R.drawable.general_post_button_like_selected);
        }

        sendRequest(ContentDetailsRequest.create(entity.getEntityId()), new ViewerChatLoadCallback(this));

        Analytics.getInstance().logEvent("live_view_opened", null, null);
        Analytics.getInstance().flush();
    }

    /**
     * Sends a ContentLikeRequest; ViewerLikeClickListener calls this when the entity was not yet
     * liked.
     */
    final void sendUnlike() {
        sendRequest(ContentLikeRequest.create(entity.getEntityId()), new ViewerUnlikeCallback(this));
    }

    /**
     * Sends a DislikeContentRequest; ViewerLikeClickListener calls this when the entity was
     * already liked.
     */
    final void sendLike() {
        sendRequest(DislikeContentRequest.create(entity.getEntityId()), new ViewerLikeCallback(this));
    }

    @Override
    protected int onCommentsClicked() {
        return R.layout.activity_live_fan;
    }

    /**
     * Returns null for a null or empty id, so callers must check the result before starting the
     * activity.
     */
    public static Intent createIntent(Context context, String entityId) {
        Intent intent = null;
        if (!TextUtils.isEmpty(entityId)) {
            intent = new Intent(context, LiveViewerActivity.class);
            intent.putExtra("entityId", entityId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate calls finish for a missing or non-live entity, and setupUi would then
        // use fields that were never set.
        if (isFinishing()) {
            return;
        }
        setupUi();
    }
}
