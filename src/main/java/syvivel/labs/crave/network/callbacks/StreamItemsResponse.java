/*
 * Turns the optional "items" array of a successful reply into LinkPreview objects; this
 * constructor never sets error itself, so only the envelope can fail.
 */
package syvivel.labs.crave.network.callbacks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import syvivel.labs.crave.entities.LinkPreview;

public class StreamItemsResponse extends ApiResponse {

    private List<LinkPreview> items = new ArrayList<>();

    public StreamItemsResponse(JSONObject jsonObject) {
        super(jsonObject);

        if(!hasError()) {
            JSONObject response = getResponse();
            JSONArray array = response.optJSONArray("items");
            if(array != null) {
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is passed on to LinkPreview as is.
                    items.add(new LinkPreview(array.optJSONObject(i)));
                }
            }

        }

    }

    public List<LinkPreview> getItems() {
        return items;
    }
}
