/*
 * Turns one page of content into StreamEntity objects and a parallel list of their entity ids,
 * along with the page's count and its "next" cursor. The cursor is kept in this class's own field,
 * read by getNextCursor, apart from the one ApiResponse stores for getNextPage.
 */
package syvivel.labs.crave.network.callbacks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;

public class ContentPageResponse extends ApiResponse {
    private List<StreamEntity> contents;
    private int count;
    private List<String> contentIds;
    private String nextCursor;

    public ContentPageResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                // "count" and "contents" are both required; if either is missing the exception is
                // only printed, hasError stays false, and getContents and getContentIds return
                // null.
                count = this.getResponse().getInt("count");
                if(this.getResponse().has("next")) {
                    nextCursor = this.getResponse().getString("next");
                } else {
                    nextCursor = null;
                }

                JSONArray jsonArray = this.getResponse().getJSONArray("contents");
                contents = new ArrayList<>();
                contentIds = new ArrayList<>();
                StreamEntity entity;
                JSONObject contentJson;

                for (int i = 0; i < jsonArray.length(); i++) {
                    contentJson = jsonArray.getJSONObject(i);
                    entity = new StreamEntity();
                    entity.populateFromJson(contentJson);
                    contents.add(entity);
                    // Ids are added in the same order as entities, so index i of getContentIds
                    // matches index i of getContents.
                    contentIds.add(entity.getEntityId());
                }
                int length = contents.size();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getCount() {
        return count;
    }

    public List<StreamEntity> getContents() {
        return contents;
    }

    public List<String> getContentIds() {
        return contentIds;
    }

    public String getNextCursor() {
        return nextCursor;
    }
}
