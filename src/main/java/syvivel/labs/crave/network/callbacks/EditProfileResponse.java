/*
 * Builds a User from the optional "profile" object of a successful reply to a profile edit.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.User;

public class EditProfileResponse extends ApiResponse {
    private User profile;

    public EditProfileResponse(JSONObject jsonObject) {
        super(jsonObject);

        if(!hasError()) {
            // Without a "profile" key getProfile returns null and no error is set; a "profile"
            // value that is not a JSON object gives error 1004.
            if(super.getResponse().has("profile")) {
                try {
                    profile = new User(super.getResponse().getJSONObject("profile"));
                } catch (JSONException e) {
                    Log.e("EditProfileResponse", "error:", e);
                    error = new ApiError(this, 1004, e.getMessage());
                }
            }
        }
    }

    public User getProfile() {
        return profile;
    }
}
