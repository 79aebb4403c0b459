/*
 * Reads the id of published media from the "id" key of a successful reply; a missing key gives
 * error 1004 and getMediaId returns null.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishMediaResponse extends ApiResponse {

    private String mediaId;

    public PublishMediaResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                mediaId = super.getResponse().getString("id");

            } catch (JSONException e) {
                Log.e("PublishMediaResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public String getMediaId() {
        return mediaId;
    }
}
