/*
 * Callback for the ContentLikeRequest sent by sendUnlike: on failure it clears the liked flag and
 * restores the plain icon, undoing the tap, and on success it has the chat fragment send a like.
 */
package syvivel.labs.crave.activities.live;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

class ViewerUnlikeCallback implements ResponseCallback {
    final LiveViewerActivity activity;

    ViewerUnlikeCallback(LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception ex) {
        activity.entity.setLikedByUser(false);
        activity.likeButton.setImageResource(R.drawable.general_post_button_like);
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.refreshChatFragment();
    }
}
