/*
 * Reads the sign-in address out of the API reply once the base ApiResponse has checked the reply
 * for an error.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of social/auth/{provider}: the address of the provider's sign-in page.
 */
public class SocialAuthResponse extends ApiResponse {
    private String data;

    public SocialAuthResponse(JSONObject jsonObject) {
        super(jsonObject);

        // When the base class found an error, data stays null.
        if (!hasError()) {
            try {
                data = super.getResponse().getString("url");
            } catch (JSONException e) {
                Log.e("SocialAuthResponse", "error:", e);
                // A reply without a url key is recorded as error 1004 with the parser's message,
                // and getData then returns null.
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public String getData() {
        return data;
    }
}
