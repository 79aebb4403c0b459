/*
 * Turns one server reply into registry entries for a single post lookup made from MainActivity,
 * and decides whether the waiting ResultCallback may go on.
 */
package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.StreamResponse;
import syvivel.labs.crave.util.EntityRegistry;

/**
 * Stores the loaded post in the registry and then tells the callback, only when it arrived.
 */
class CachedResultListener implements ResponseCallback {
    final MainActivity activity;
    final ResultCallback callback;
    final String postId;

    CachedResultListener(MainActivity activity, ResultCallback callback, String postId) {
        this.activity = activity;
        this.callback = callback;
        this.postId = postId;
    }

    /**
     * Errors are dropped, so the callback hears nothing and onReady never runs for this request.
     */
    @Override
    public void onError(Exception error) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        StreamResponse streamResponse = new StreamResponse(response);
        if (!streamResponse.hasError()) {
            EntityRegistry.putItems(streamResponse.getContents());
            // Every item in the reply is stored even when the wanted post is absent; only this
            // lookup decides whether onReady runs.
            if (EntityRegistry.getItem(postId) != null) {
                callback.onReady();
            }
        }
    }
}
