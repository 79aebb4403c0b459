/*
 * Fetches the per-account results of a social publish and splits them, for a ListCallback view,
 * into accounts that failed and accounts that succeeded. submitReport sends the request,
 * PostReportCallback checks the reply, and parseReportResponse turns the payload into two lists;
 * each error path in this file reports onError(0).
 */
package syvivel.labs.crave.actions;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.listeners2.ListCallback;
import syvivel.labs.crave.network.analytics.SocialPublishResultsRequest;

public class PostReportPresenter extends BaseRequest {

    ListCallback view;

    public PostReportPresenter(ListCallback view) {
        this.view = view;
    }

    public void submitReport(String publishId) {
        // A null or empty id never reaches the network; the view gets the error at once.
        if (TextUtils.isEmpty(publishId)) {
            view.onError(0);
        } else {
            send(SocialPublishResultsRequest.create(publishId), new PostReportCallback(this));
        }
    }

    public void parseReportResponse(JSONObject data) {
        try {
            JSONArray array;
            List<SocialAccount> socialAccountsInFailure = new ArrayList<>();
            List<SocialAccount> socialAccountsInSuccess = new ArrayList<>();
            // A missing key leaves its list empty instead of failing, and entries for which
            // SocialAccount.fromJson returns null are skipped.
            if (data.has("success")) {
                array = data.getJSONArray("success");
                for (int i = 0; i < array.length(); i++) {
                    SocialAccount s = SocialAccount.fromJson(array.getJSONObject(i));
                    if (s != null) {
                        socialAccountsInSuccess.add(s);
                    }
                }
            }

            if (data.has("failed")) {
                array = data.getJSONArray("failed");
                for (int i = 0; i < array.length(); i++) {
                    SocialAccount s = SocialAccount.fromJson(array.getJSONObject(i));
                    if (s != null) {
                        socialAccountsInFailure.add(s);
                    }
                }
            }
            // Both lists are delivered only after both arrays have parsed, failures first and even
            // when empty, so a JSONException in either array means neither list reaches the view.
            view.onFailed(socialAccountsInFailure);
            view.onSuccess(socialAccountsInSuccess);
        } catch (JSONException e) {
            Log.e("PostReportPresenter", "Error: " + e);
            view.onError(0);
        }
    }

}
