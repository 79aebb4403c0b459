/*
 * Refreshes a StreamEntity from a server response: the first element of the "contents" array is
 * copied into the entity, and then the listener, if any, gets onUpdated. Request failures are only
 * logged.
 */
package syvivel.labs.crave.activities;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.network.callbacks.StatusResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class StreamCallback implements ResponseCallback {
    final BaseCraveActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    StreamCallback(BaseCraveActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onError(Exception e) {
        Log.e("CraveStreamActivity", "Error: ", e);
    }

    @Override
    public void onSuccess(JSONObject response) {
        StatusResponse res = new StatusResponse(response);
        JSONObject object = res.getResponse();

        if (object != null) {
            try {
                // Without "contents" the method returns before onUpdated, so the listener is not
                // told.
                if (!object.has("contents")) {
                    return;
                }
                // Only index 0 is read. An empty array makes getJSONObject throw, which is logged,
                // and the listener is still notified with the entity unchanged.
                object = object.getJSONArray("contents").getJSONObject(0);
                entity.populateFromJson(object);

            } catch (JSONException e) {
                Log.e("CraveActivity", "Error:", e);
            }

            if (listener != null) {
                listener.onUpdated(entity);
            }
        }
    }
}
