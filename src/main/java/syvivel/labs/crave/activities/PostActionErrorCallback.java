/*
 * Sits between the network client and the caller's callback for every request the base activity
 * sends, handing successes and failures to its response and error handling, which also hide the
 * loading cover.
 */
package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

class PostActionErrorCallback implements ResponseCallback {
    final BaseCraveActivity activity;

    final ResponseCallback callback;

    PostActionErrorCallback(BaseCraveActivity baseCraveActivity, ResponseCallback responseCallback) {
        this.activity = baseCraveActivity;
        this.callback = responseCallback;
    }

    @Override
    public void onError(Exception exception) {
        // In debug mode, the exception text is also shown in a dialog before normal error handling
        // runs.
        if (BaseCraveActivity.debugMode) {
            com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity);
            dialog.title("Request error");
            dialog.content(exception.toString());
            dialog.show();
        }
        BaseCraveActivity.handleRequestError(this.activity, exception, this.callback);
    }

    @Override
    public void onSuccess(JSONObject response) {
        BaseCraveActivity.handleResponse(this.activity, response, this.callback);
    }
}
