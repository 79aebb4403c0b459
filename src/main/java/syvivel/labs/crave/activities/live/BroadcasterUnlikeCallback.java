/*
 * Response callback for a broadcaster unlike request: on failure it marks the entity not liked and
 * restores the plain like icon, and on success it calls refreshChatFragment, which makes the chat
 * fragment send a like.
 */
package syvivel.labs.crave.activities.live;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

class BroadcasterUnlikeCallback implements ResponseCallback {

    final LiveBroadcasterActivity activity;

    BroadcasterUnlikeCallback(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception ex) {
        // Restore UI
        activity.entity.setLikedByUser(false);
        activity.likesButton.setImageResource(R.drawable.general_post_button_like);
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.refreshChatFragment();
    }
}
