/*
 * Handles the reply to one broadcast end check. A failed request is only logged and polling goes
 * on. A reply carrying error code 1009 stops the polling and switches the live view to its ended
 * state.
 */
package syvivel.labs.crave.fragments;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class EndCheckCallback implements ResponseCallback {
    final EndCheckRequest parent;

    EndCheckCallback(EndCheckRequest endCheckRequest) {
        parent = endCheckRequest;
    }

    @Override
    public void onError(Exception e) {
        Log.e("LiveViewFragment", "checkEndBroadcast() error: ", e);
    }

    @Override
    public void onSuccess(JSONObject json) {
        ApiResponse response = new ApiResponse(json);
        // error code 1009 is taken to mean the broadcast has ended
        if (response.hasError() && response.getError().getCode() == 1009) {
            // Polling is stopped before the view changes so the thread stops sending further
            // checks for a broadcast already known to be over.
            parent.liveView.stopEndCheck();
            parent.liveView.showEndedState();
        }
    }

}
