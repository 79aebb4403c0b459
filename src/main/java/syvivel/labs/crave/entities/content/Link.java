/*
 * Link content: after the common fields, it reads title, description, thumbnail and url from the
 * nested data object. Each field has its own try block, so one missing key is logged and leaves
 * only that field null.
 */
package syvivel.labs.crave.entities.content;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Link extends Content {

    String title, description, thumbnail, url;

    private void parseTitle(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            title = data.getString("title");
        } catch (JSONException e) {
            Log.e("getTitle", "unable to get field", e);
        }
    }

    private void parseDescription(JSONObject json) {
        try {
            // description is optional: a missing data object or key leaves it null without
            // logging, unlike title and thumbnail, whose absence is logged.
            if (json.has("data")) {
                JSONObject jData = json.getJSONObject("data");
                if (jData.has("description")) {
                    description = jData.getString("description");
                }
            }
        } catch (JSONException e) {
            Log.e("getDescription", "unable to get field", e);
        }
    }

    private void parseThumbnail(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            thumbnail = data.getString("thumbnail");
        } catch (JSONException e) {
            Log.e("getThumbnail", "unable to get field", e);
        }
    }

    private void parseUrl(JSONObject json) {
        try {
            // A failure is logged only when data exists but lacks url; with no data, url stays
            // null quietly.
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                url = data.getString("url");
            }
        } catch (JSONException e) {
            Log.e("getUrl", "unable to get field", e);
        }
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void parse(JSONObject json) {
        // The order is free, because each parser reads data on its own and keeps no state from the
        // others.
        super.parse(json);
        parseDescription(json);
        parseThumbnail(json);
        parseTitle(json);
        parseUrl(json);
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
