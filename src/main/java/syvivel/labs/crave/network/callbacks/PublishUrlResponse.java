/*
 * Reads the upload_url string out of an API reply once the base ApiResponse reports no error.
 * getUploadUrl returns it, or null when the reply carried an error or the key could not be read.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishUrlResponse extends ApiResponse {

    private String uploadUrl;

    public PublishUrlResponse(JSONObject jsonResponse) {
        super(jsonResponse);

        if (!hasError()) {
            try {
                JSONObject response = super.getResponse();
                uploadUrl = response.getString("upload_url");

            } catch (JSONException e) {
                Log.e("PublishUrlResponse", "error:", e);

                // A parse failure becomes an ApiError with code 1004 instead of an exception, and
                // uploadUrl stays null.
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}
