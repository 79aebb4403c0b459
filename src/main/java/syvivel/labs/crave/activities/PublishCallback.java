/*
 * Handles the result of a publish request. A response without an API error clears the stored post
 * state for the entity and then reports onPublished to the listener. A transport failure is logged
 * and shown as a short toast. An error inside a parsed response does nothing.
 */
package syvivel.labs.crave.activities;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class PublishCallback implements ResponseCallback {
    final BaseCraveActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    PublishCallback(BaseCraveActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onError(Exception e) {
        Log.e("CraveActivity", "Error:", e);
        Toast.makeText(activity, "Publish failed. :(", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        ApiResponse res = new ApiResponse(response);
        if (!res.hasError()) {
            BaseCraveActivity.removePostState(activity, entity);
            // The listener is called with no null check, so it must be set for a successful
            // publish.
            listener.onPublished(entity);
        }
    }
}
