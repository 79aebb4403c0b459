/*
 * Reads the profile image URL from the "image" key of a successful reply; without that key the
 * reply becomes error 1004 and getImageUrl returns null.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePictureResponse extends ApiResponse {
    private String imageUrl;

    public ProfilePictureResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                imageUrl = super.getResponse().getString("image");

            } catch (JSONException e) {
                Log.e("ProfilePictureResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
