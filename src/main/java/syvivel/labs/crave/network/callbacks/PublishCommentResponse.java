/*
 * Reads a comment page from a successful reply: the original post as a JSON string, the comments
 * as StreamEntity objects, and a "next" cursor. The steps run in order inside one try, so a
 * missing "original_post" or "comments" key sets error 1004; the comment list then stays empty,
 * never null.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;

public class PublishCommentResponse extends ApiResponse {
    private List<StreamEntity> comments = new ArrayList<>();
    private String originalPost;
    private String nextCursor;

    public PublishCommentResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                JSONObject response = jsonObject.getJSONObject("response");

                if (response.has("next")) {
                    // "next" is read as an int and turned back into text, so a value of 40 becomes
                    // "40"; a non-numeric value throws and sets error 1004.
                    nextCursor = String.valueOf(response.getInt("next"));
                }

                JSONObject originalPostJson = response.getJSONObject("original_post");
                originalPost = originalPostJson.toString();

                JSONArray jsonArray = response.getJSONArray("comments");
                JSONObject commentJson;
                StreamEntity entity;
                for (int i = 0; i < jsonArray.length(); i++) {
                    commentJson = jsonArray.getJSONObject(i);
                    entity = new StreamEntity();
                    entity.populateFromJson(commentJson);
                    // Entities whose getPost is null are left out, so getComments and
                    // getCommentIds may hold fewer entries than the array.
                    if (entity.getPost() != null) {
                        comments.add(entity);
                    }
                }

            } catch (JSONException e) {
                Log.e("PublishCommentResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public List<StreamEntity> getComments() {
        return comments;
    }

    public String getOriginalPost() {
        return originalPost;
    }

    public List<String> getCommentIds() {
        // Builds a new list on each call, in the same order as getComments.
        List<String> ids = new ArrayList<>();
        for(StreamEntity e: comments) {
            ids.add(e.getEntityId());
        }
        return ids;
    }
}
