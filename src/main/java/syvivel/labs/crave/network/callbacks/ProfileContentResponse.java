/*
 * Reads an optional "profile" object into a User and an optional "contents" array into a
 * StreamEntityList from a successful reply, with getContents returning the list.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntityList;
import syvivel.labs.crave.entities.User;

public class ProfileContentResponse extends ApiResponse {
    private User profile;
    private StreamEntityList contents;

    public ProfileContentResponse(JSONObject jsonObject) {
        super(jsonObject);

        if(!hasError()) {
            // Without "profile" or "contents" nothing is parsed: getContents returns null
            // and no error is set.
            if(super.getResponse().has("profile") || super.getResponse().has("contents")) {
                try {
                    // Profile is parsed before contents, so a "profile" value that is not an
                    // object sets error 1004 and skips the contents even when they are present.
                    if(super.getResponse().has("profile")) {
                        profile = new User(super.getResponse().getJSONObject("profile"));
                    }

                    if(super.getResponse().has("contents")) {
                        contents = new StreamEntityList(super.getResponse().getJSONArray("contents"));
                    }

                } catch (JSONException e) {
                    Log.e("ProfileContentResponse", "error:", e);
                    error = new ApiError(this, 1004, e.getMessage());
                }
            }
        }
    }

    public StreamEntityList getContents() {
        return contents;
    }
}
