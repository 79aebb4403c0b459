/*
 * Wraps the "contents" array of a successful reply in a StreamEntityList.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntityList;

public class CommentsStreamResponse extends ApiResponse {
    private StreamEntityList contents;
    public CommentsStreamResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                // A missing "contents" key is not an error, so getContents returns null and
                // callers must check for it; a "contents" value that is not an array gives error
                // 1004.
                if(super.getResponse().has("contents")) {
                    contents = new StreamEntityList(super.getResponse().getJSONArray("contents"));
                }

            } catch (JSONException e) {
                Log.e("CommentsStreamResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public StreamEntityList getContents() {
        return contents;
    }
}
