/*
 * Turns a feed response object into its user plus one stream entity per element of "contents",
 * kept in array order. A missing "user" or "contents" key throws JSONException. Unlike
 * StreamEntityList, every entity is kept, even one without a post or with unsupported media.
 */
package syvivel.labs.crave.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedResponse {
    private User user;
    private List<StreamEntity> contents = new ArrayList<StreamEntity>();

    public FeedResponse(JSONObject response) throws JSONException {
	user = new User(response.getJSONObject("user"));

	JSONArray itemArray = response.getJSONArray("contents");

	for (int index = 0; index < itemArray.length(); index++) {
	    JSONObject item = itemArray.getJSONObject(index);

	    StreamEntity entity = new StreamEntity();
	    entity.populateFromJson(item);

	    contents.add(entity);
	}
    }

    public User getUser() {
	return user;
    }

    public List<StreamEntity> getContents() {
	return contents;
    }
}
