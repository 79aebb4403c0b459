/*
 * Builds a User from the "profile" object of a successful reply when that key is present.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.User;

public class ProfileResponse extends ApiResponse {
    private User profile;

    public ProfileResponse(JSONObject jsonObject) {
        super(jsonObject);

        if(!hasError()) {
            // A reply without "profile" is still a success and getProfile returns null; a value
            // that is not an object becomes error 1004.
            if(super.getResponse().has("profile")) {
                try {
                    profile = new User(super.getResponse().getJSONObject("profile"));
                } catch (JSONException e) {
                    Log.e("ProfileResponse", "error:", e);
                    error = new ApiError(this, 1004, e.getMessage());
                }
            }
        }
    }

    public User getProfile() {
        return profile;
    }
}
