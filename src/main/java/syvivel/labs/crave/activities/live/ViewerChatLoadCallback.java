/*
 * Callback for the content details request sent from setupUi: a reply is only logged, while a
 * failure is logged and switches the stream fragment to its ended state.
 */
package syvivel.labs.crave.activities.live;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.CraveLog;

class ViewerChatLoadCallback implements ResponseCallback {

    final LiveViewerActivity activity;

    ViewerChatLoadCallback(LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception ex) {
        CraveLog.logException(ex);
        activity.streamFragment.showEndedState();
    }

    @Override
    public void onSuccess(JSONObject response) {
        CraveLog.logMessage(response.toString());
    }
}
