/*
 * Handles the reply to PhotoUploader.post. On success it registers the returned comments, sets the
 * owner's cursor to "1", rebuilds the original post as a StreamEntity, and passes the new comment
 * ids and that entity to onCommentPosted. Errors in the reply, transport errors and a failure to
 * parse the original post all end in onPostError.
 */
package syvivel.labs.crave.actions;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.callbacks.PublishCommentResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.EntityRegistry;

class PostPhotoCallback implements ResponseCallback{
    final PhotoUploader owner;

    PostPhotoCallback(PhotoUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception que) {
        owner.listener.onPostError(que);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        PublishCommentResponse genericResponse = new PublishCommentResponse(jsonObject);
        if (!genericResponse.hasError()) {
            EntityRegistry.putItemList(genericResponse.getComments());
            // A non-empty cursor keeps the next fetch from treating the comment list as finished.
            owner.cursor = "1";

            try {
                StreamEntity entity = new StreamEntity();
                entity.populateFromJson(new JSONObject(genericResponse.getOriginalPost()));
                owner.listener.onCommentPosted(genericResponse.getCommentIds(), entity);
            } catch (JSONException e) {
                owner.listener.onPostError(e);
            }

        } else {
            owner.listener.onPostError(new Exception(genericResponse.getError().getMessage()));
        }
    }
}
