/*
 * Receives the reply to PostReportPresenter's publish-results request; a transport failure and a
 * reply that ApiResponse flags as an error both end in view.onError(0), and only an error-free
 * payload is handed back to the presenter for parsing.
 */
package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class PostReportCallback implements ResponseCallback {
    final PostReportPresenter presenter;

    PostReportCallback(PostReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        this.presenter.view.onError(0);
    }

    @Override
    public void onSuccess(JSONObject response) {
        ApiResponse res = new ApiResponse(response);
        if (!res.hasError()) {
            this.presenter.parseReportResponse(res.getResponse());
        } else {
            this.presenter.view.onError(0);
        }
    }
}
