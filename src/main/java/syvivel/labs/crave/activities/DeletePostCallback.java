/*
 * Handles the reply to a post deletion. A transport failure is logged and shown as a short toast.
 * A reply without an API error removes the post's id from the entity registry lists and store,
 * then tells the listener the post was deleted.
 */
package syvivel.labs.crave.activities;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class DeletePostCallback implements ResponseCallback {
    final BaseCraveActivity activity;

    final EntityListener callback;

    final StreamEntity post;

    DeletePostCallback(BaseCraveActivity baseCraveActivity, StreamEntity streamEntity, EntityListener entityListener) {
        this.activity = baseCraveActivity;
        this.post = streamEntity;
        this.callback = entityListener;
    }

    @Override
    public void onError(Exception exception) {
        Log.e("CraveActivity", "Error:", exception);
        Toast.makeText(this.activity, "Delete failed. :(", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A reply that carries an API error is ignored silently, with no toast.
        if (!new ApiResponse(response).hasError()) {
            BaseCraveActivity.removePostState(this.activity, this.post);
            this.callback.onEntityDeleted(this.post);
        }
    }
}
