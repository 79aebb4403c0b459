/*
 * Response callback for the profile dialog's request. On success, it parses the JSON into a
 * profile, stores it on the fragment and fills the card through checkAttached; on error, it
 * dismisses the dialog.
 */
package syvivel.labs.crave.customviews;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ProfileResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class ProfileLoadCallback implements ResponseCallback {

    final ProfileDialogFragment dialog;

    ProfileLoadCallback(ProfileDialogFragment dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onError(Exception exception) {

        dialog.getDialog().dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {

        ProfileResponse hubLoadResponse = new ProfileResponse(response);

        // The profile is stored on the fragment before checkAttached runs.
        dialog.profile = hubLoadResponse.getProfile();

        dialog.checkAttached(dialog.profile);
    }
}
