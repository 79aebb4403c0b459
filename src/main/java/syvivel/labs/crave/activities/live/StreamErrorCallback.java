/*
 * Reports broadcast request problems to LiveBroadcasterActivity, covering both transport failures
 * and replies flagged as errors.
 */
package syvivel.labs.crave.activities.live;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Shows the broadcast error when the request fails or returns an error
 */
class StreamErrorCallback implements ResponseCallback {
    final LiveBroadcasterActivity activity;

    StreamErrorCallback(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception ex) {
        activity.showBroadcastError();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The JSON is wrapped in ApiResponse so hasError can inspect it; a reply without an error
        // leaves the screen unchanged.
        ApiResponse resp = new ApiResponse(response);
        if (resp.hasError()) {
            activity.showBroadcastError();
        }
    }
}
