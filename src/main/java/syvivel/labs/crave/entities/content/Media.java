/*
 * Media content: after the common fields, it reads the thumbnail and then url, optional size and
 * optional title from data.
 */
package syvivel.labs.crave.entities.content;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Media extends Content {

    private String url, thumbnail, title;

    private void parseThumbnail(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            thumbnail = data.getString("thumbnail");
        } catch (JSONException e) {
            Log.e("getThumbnail", "unable to get field", e);
        }
    }

    private void parseData(JSONObject json) {
        try {
            if (json.has("data")) {
                JSONObject jData = json.getJSONObject("data");
                // url is required once data exists; if it is missing, size and title are skipped
                // and the failure is logged under getUrl.
                url = jData.getString("url");

                // Size is read only when width is present, and height must then exist too, or the
                // failure stops the title read.
                if (jData.has("width")) {
                    width = jData.getInt("width");
                    height = jData.getInt("height");
                }
                if (jData.has("title")) {
                    title = jData.getString("title");
                }
            }
        } catch (JSONException e) {
            Log.e("getUrl", "unable to get field", e);
        }
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        parseThumbnail(json);
        parseData(json);
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
