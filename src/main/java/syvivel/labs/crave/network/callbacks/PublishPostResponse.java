/*
 * Builds the newly published post from the first element of the "item" array inside the optional
 * "new_content_data" object.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;

public class PublishPostResponse extends ApiResponse {

    private StreamEntity post;

    public PublishPostResponse(JSONObject jsonObject) {
        super(jsonObject);

        if(!hasError()) {
            // Without "new_content_data" getPost returns null and no error is set.
            if(super.getResponse().has("new_content_data")) {
                try {
                    JSONObject item = super.getResponse().getJSONObject("new_content_data");
                    JSONArray array = item.getJSONArray("item");
                    // Only index 0 is used; an empty "item" array makes getJSONObject(0) throw,
                    // which sets error 1004 and leaves post null.
                    JSONObject contentJson = array.getJSONObject(0);

                    post = new StreamEntity();
                    post.populateFromJson(contentJson);
                } catch (JSONException e) {
                    Log.e("PublishPostResponse", "error:", e);
                    error = new ApiError(this, 1004, e.getMessage());
                }
            }
        }
    }

    public StreamEntity getPost() {
        return post;
    }
}
