/*
 * Reconciles a like, dislike, repost or unrepost that PostActionsController has already applied
 * locally with the server's answer. If the status reply has a "contents" array, its first element
 * overwrites the entity's fields. Otherwise the local toggle is reversed according to the action.
 * Either way, the owner's view refreshes its footer if it is present.
 */
package syvivel.labs.crave.actions;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.StatusResponse;

class ActionCallback implements ResponseCallback {
    final PostActionsController owner;
    final StreamEntity entity;
    final ActionType action;

    ActionCallback(PostActionsController owner, StreamEntity entity, ActionType action) {
        this.owner = owner;
        this.entity = entity;
        this.action = action;
    }

    @Override
    public void onError(Exception exception) {
        // A transport failure is only logged, and the local change stays in place.
        Log.e("CraveStreamActivity", "Error: ", exception);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        StatusResponse response = new StatusResponse(jsonObject);
        JSONObject status = response.getResponse();
        try {
            if (status != null && status.has("contents")) {
                // If the array is empty, getJSONObject(0) throws a JSONException, which lands in
                // the catch below and leaves the entity unchanged.
                JSONObject el = status.getJSONArray("contents").getJSONObject(0);
                entity.populateFromJson(el);
            } else {
                // No updated content came back, so undo the local change
                switch (action) {
                    case LIKE:
                        entity.unlikeItem();
                        break;
                    case DISLIKE:
                        entity.likeItem();
                        break;
                    case REPOST:
                        entity.unrepostItem();
                        break;
                    case UNREPOST:
                        entity.repostItem();
                    default:
                        break;
                }

            }
        } catch (JSONException jsonException) {
            Log.e("CraveActivity", "Error:", jsonException);
        }

        // This runs after a parse failure too, so the footer is redrawn from whatever state the
        // entity now has.
        if (owner.view != null) {
            owner.view.onFooterRefresh();
        }
    }


}
