/*
 * Receives the result of a block or unblock request for a post's author. Failures are logged and
 * shown as a short toast. On a response without an API error, a block also drops the post from the
 * shared entity registry and tells the listener, and both block and unblock end with a
 * confirmation dialog naming the author.
 */
package syvivel.labs.crave.activities;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class BlockUserCallback implements ResponseCallback {
    final BaseCraveActivity activity;

    final boolean block;

    final EntityListener callback;

    final StreamEntity post;

    BlockUserCallback(BaseCraveActivity baseCraveActivity, boolean block, StreamEntity streamEntity, EntityListener entityListener) {
        this.activity = baseCraveActivity;
        this.block = block;
        this.post = streamEntity;
        this.callback = entityListener;
    }

    @Override
    public void onError(Exception exception) {
        Log.e("CraveActivity", "Error:", exception);
        Toast.makeText(this.activity, "Block failed. :(", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (!new ApiResponse(response).hasError()) {
            // Unblocking leaves the post in place; only the dialog text differs.
            if (this.block) {
                BaseCraveActivity.removePostState(this.activity, this.post);
                this.callback.onEntityBlocked(this.post);
            }
            BaseCraveActivity.showBlockDialog(this.activity, this.post.getPost().getAuthor().getFullName(), this.block);
        }
    }
}
