/*
 * Reports the outcome of a content report. A failed request opens the report-failed dialog, a
 * response without an API error shows a short success toast, and a response with one shows
 * nothing.
 */
package syvivel.labs.crave.activities;

import android.widget.Toast;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class ReportPostCallback implements ResponseCallback {
    final BaseCraveActivity activity;

    ReportPostCallback(BaseCraveActivity baseCraveActivity) {
        this.activity = baseCraveActivity;
    }

    @Override
    public void onError(Exception exception) {
        BaseCraveActivity.showReportFailedDialog(this.activity);
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (!new ApiResponse(response).hasError()) {
            Toast.makeText(this.activity, R.string.report_post_success, Toast.LENGTH_SHORT).show();
        }
    }
}
