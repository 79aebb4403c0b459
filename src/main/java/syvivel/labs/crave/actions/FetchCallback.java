/*
 * Finishes a comment-page fetch started by PhotoUploader.fetch. On success it stores the next-page
 * cursor, registers the comments in EntityRegistry and passes them to the listener; on error it
 * reports to the listener. Each path clears the owner's loading flag so the next fetch can run.
 */
package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.CommentsStreamResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.EntityRegistry;

class FetchCallback implements ResponseCallback{
    final PhotoUploader owner;

    FetchCallback(PhotoUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        owner.listener.onError(e);
        owner.loading = false;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        CommentsStreamResponse result = new CommentsStreamResponse(jsonObject);
        if (!result.hasError()) {

            // A missing next page becomes "", which PhotoUploader.fetch treats as the end of the
            // list.
            if (result.getNextPage() == null) {
                owner.cursor = "";
            } else {
                owner.cursor = result.getNextPage();
            }
            EntityRegistry.putItemList(result.getContents());
            owner.listener.onCommentsLoaded(result.getContents());
            owner.loading = false;
        } else {
            owner.listener.onError(new Exception(result.getError().getMessage()));
            owner.loading = false;
        }
    }
}
