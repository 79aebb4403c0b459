/*
 * Response callback for a broadcaster like request: on failure it marks the entity liked again and
 * shows the selected like icon, and on success it calls showChatRetry, which makes the chat
 * fragment send an unlike.
 */
package syvivel.labs.crave.activities.live;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

class BroadcasterLikeCallback implements ResponseCallback {

    final LiveBroadcasterActivity activity;

    BroadcasterLikeCallback(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception ex) {
        // Restore previous UI
        activity.entity.setLikedByUser(true);
        activity.likesButton.setImageResource(R.drawable.general_post_button_like_selected);
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.showChatRetry();
    }
}
