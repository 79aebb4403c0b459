/*
 * Handles the response to loading one stream item for the post view. A failed request finishes the
 * activity. A successful response has all its items registered in EntityRegistry, then the item
 * keyed by url is looked up and either set up as the stream or, when absent, the activity
 * finishes.
 */
package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.StreamResponse;
import syvivel.labs.crave.util.EntityRegistry;

/**
 * Callback for post load.
 */
class PostViewLoadCallback implements ResponseCallback {
    final PostViewActivity activity;
    final String url;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     * @param streamUrl Key of stream item.
     */
    PostViewLoadCallback(PostViewActivity parent, String streamUrl) {
        activity = parent;
        url = streamUrl;
    }

    @Override
    public void onError(Exception error) {
        activity.finish();
    }

    @Override
    public void onSuccess(JSONObject response) {
        StreamResponse streamResponse = new StreamResponse(response);

        // When the response reports an error, neither branch runs and the activity stays as it is.
        if (!streamResponse.hasError()) {
            EntityRegistry.putItems(streamResponse.getContents());
            // The lookup comes after putItems so an item delivered in this response can be found.
            activity.streamEntity = EntityRegistry.getItem(url);

            if (activity.streamEntity != null) {
                activity.setupStream();
            } else {
                activity.finish();
            }
        }
    }
}
