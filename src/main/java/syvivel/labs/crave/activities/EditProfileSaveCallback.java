/*
 * Handles the reply to a profile save. A failed request is logged and reported in an error dialog,
 * while a response without an error flag updates the profile, shows a short "Saved" toast,
 * notifies the editor and closes it.
 */
package syvivel.labs.crave.activities;

import android.widget.Toast;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.EditProfileResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.Helpers;

class EditProfileSaveCallback implements ResponseCallback {
    final EditProfileActivity activity;

    EditProfileSaveCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    public void onError(Exception e) {
        CraveLog.logException(e);
        Helpers.showThreeButtonDialog(this.activity, R.string.error_title_oops, R.string.error_update_profile, R.string.error_ok, null);
    }

    public void onSuccess(JSONObject response) {
        EditProfileResponse editResponse = new EditProfileResponse(response);
        // A response flagged as an error gets no dialog and no message.
        if (!editResponse.hasError()) {
            activity.updateProfile(editResponse);
            Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
            activity.onProfileSaved();
            activity.finish();
        }
    }
}
