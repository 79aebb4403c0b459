/*
 * An ArrayList of stream entities built from a JSON array, keeping only entries that have a post
 * and a supported media type, in source order.
 */
package syvivel.labs.crave.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamEntityList extends ArrayList<StreamEntity> {

    @SuppressWarnings("unused")
    private StreamEntityList() {
    }

    public StreamEntityList(JSONArray source) throws JSONException {
        for (int i = 0; i < source.length(); i++) {
            JSONObject item = source.getJSONObject(i);

            StreamEntity streamEntity = new StreamEntity();
            streamEntity.populateFromJson(item);

            // Entities that fail either check are dropped silently, so the list can be shorter
            // than the source array.
            if (streamEntity.getPost() != null && streamEntity.isSupported())
                this.add(streamEntity);
        }
    }

    /**
     * Returns the ids in list order; duplicate entries in the list give duplicate ids.
     */
    public List<String> getEntityIds() {
        List<String> result = new ArrayList<String>();

        for (StreamEntity item : this) {
            result.add(item.getEntityId());
        }

        return result;
    }
}
