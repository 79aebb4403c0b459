/*
 * Reads the uploaded file's id from the "file_id" key of a successful reply; a missing key turns
 * the reply into a 1004 error with fileId left null.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BinaryUploadResponse extends ApiResponse {
    private String fileId;

    public BinaryUploadResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                fileId = super.getResponse().getString("file_id");

            } catch (JSONException e) {
                Log.e("BinaryUploadResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public String getFileId() {
        return fileId;
    }
}
