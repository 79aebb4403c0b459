/*
 * Handles the server's answer to the broadcast stop request. Both outcomes first clear the
 * activity's isStopping flag. If the broadcast fragment reports it was stopped in the background,
 * either outcome is only logged. Otherwise an error shows the broadcast error, and a success opens
 * the upload screen with the parsed response.
 */
package syvivel.labs.crave.activities.live;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.PublishPostResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.CraveLog;

class StopRequestCallback implements ResponseCallback {
    final LiveBroadcasterActivity activity;

    StopRequestCallback(final LiveBroadcasterActivity broadcasterActivity) {
        this.activity = broadcasterActivity;
    }

    @Override
    public void onError(Exception e) {
        CraveLog.logMessage("LiveBroadcasterActivity: Stop request - onError reached.");
        activity.isStopping = false;
        if (!activity.broadcastFragment.isStoppedInBackground()) {
            activity.showBroadcastError();
        } else {
            CraveLog.logMessage("LiveBroadcasterActivity: onError reached.");
            CraveLog.logMessage("LiveBroadcasterActivity: Stopped in background.");
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        CraveLog.logMessage("LiveBroadcasterActivity: Stop request - onComplete reached.");
        activity.isStopping = false;

        // The response is parsed before the background check, so parsing runs even when the result
        // is then dropped.
        PublishPostResponse publishPostResponse = new PublishPostResponse(jsonObject);
        if (activity.broadcastFragment.isStoppedInBackground()) {
            CraveLog.logMessage("LiveBroadcasterActivity: Stopped in background.");
            return;
        }

        LiveBroadcasterActivity.launchUploadScreen(activity, publishPostResponse);
    }
}
