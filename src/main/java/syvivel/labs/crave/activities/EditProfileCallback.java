/*
 * Handles the reply to a profile request by dismissing the progress dialog, finishing the editor
 * and logging the user out; success and error take exactly the same path, and neither the
 * exception nor the response is read.
 */
package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class EditProfileCallback implements ResponseCallback {
    final EditProfileActivity activity;

    EditProfileCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    public void onError(Exception e) {
        this.activity.progressDialog.dismiss();
        this.activity.finish();
        CraveApplication.logout(this.activity);
    }

    public void onSuccess(JSONObject response) {
        this.activity.progressDialog.dismiss();
        this.activity.finish();
        CraveApplication.logout(this.activity);
    }

}
