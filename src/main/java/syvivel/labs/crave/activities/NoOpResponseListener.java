package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * The device update needs no answer, so both outcomes are ignored.
 */
class NoOpResponseListener implements ResponseCallback {
    final MainActivity activity;

    NoOpResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception error) {
    }

    @Override
    public void onSuccess(JSONObject response) {
    }
}
