/*
 * Turns the response object of a successful Facebook login reply into an AuthSession. If the
 * envelope failed or the AuthSession constructor throws JSONException, getAuthSession returns null
 * and getError holds the reason, with code 1004 in the latter case.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.AuthSession;

/**
 * Response to a facebook login call
 */
public class FacebookAuthResponse extends ApiResponse {

    private AuthSession authSession;


    public FacebookAuthResponse(JSONObject jsonObject) {
        super(jsonObject);

        if(!hasError()) {
            try {
                authSession = new AuthSession(super.getResponse());
            } catch (JSONException e) {
                Log.e("FacebookLoginResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public AuthSession getAuthSession() {
        return authSession;
    }
}
