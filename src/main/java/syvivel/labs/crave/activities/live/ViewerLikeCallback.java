package syvivel.labs.crave.activities.live;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Callback for the DislikeContentRequest sent by sendLike: on failure it marks the entity liked
 * again with the selected icon, undoing the tap, and on success it has the chat fragment send an
 * unlike.
 */
class ViewerLikeCallback implements ResponseCallback {
    final LiveViewerActivity activity;

    ViewerLikeCallback(LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception ex) {
        // Revert UI
        activity.entity.setLikedByUser(true);
        activity.likeButton.setImageResource(R.drawable.general_post_button_like_selected);
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.showChatRetry();
    }
}
