/*
 * Repost of a video: it parses like Video, then reads the parent content id, the parent creator's
 * name and picture, and its own view count from data. The parent and creator keys are required; a
 * missing one stops the rest and prints a stack trace.
 */
package syvivel.labs.crave.entities.content;

import org.json.JSONException;
import org.json.JSONObject;

public class Repost extends Video {

    private String parentId, creatorPicture, creatorFirstName, creatorName;
    private int repostViewCount;

    public String getParentId() {
        return parentId;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        try {
            JSONObject jData = json.getJSONObject("data");
            JSONObject parentContent = jData.getJSONObject("parent_content");
            parentId = parentContent.getString("pid");

            JSONObject creatorProfile = parentContent.getJSONObject("creator_profile");
            creatorFirstName = creatorProfile.getString("firstName");
            creatorPicture = creatorProfile.getString("picture");
            creatorName = creatorProfile.getString("fullName");
            if (jData.has("stats")) {
                JSONObject stats = jData.getJSONObject("stats");
                repostViewCount = stats.optInt("video_view_count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getViewCount() {
        return repostViewCount;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorPicture() {
        return creatorPicture;
    }
}
