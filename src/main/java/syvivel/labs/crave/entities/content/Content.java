/*
 * Base for all content kinds. parse reads id, type, creation time and source from the top level of
 * a JSON object, each in its own try block, so a missing or bad field is logged and left null
 * without stopping the others. Subclasses override parse, call super.parse first, then read their
 * own data object. Content itself never sets width, height or collabsCount.
 */
package syvivel.labs.crave.entities.content;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Content {

    String id;
    String type;
    String source;
    Date creationTime;
    int width, height;
    protected boolean collaborative;
    protected int collabsCount;

    private void parseId(JSONObject json) {
        try {
            id = json.getString("id");
        } catch (JSONException e) {
            Log.e("getId", "unable to get field", e);
        }
    }

    private void parseCreationTime(JSONObject json) {
        try {
            // The pattern has no zone, so the text is read in the device's default time zone, and
            // characters after the seconds are ignored.
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            creationTime = fm.parse(json.getString("creation_time"));
        } catch (ParseException e) {
            Log.e("getCreateTime", "unable to get field", e);
        } catch (JSONException e) {
            Log.e("getCreateTime", "unable to get field", e);
        }
    }

    private void parseSource(JSONObject json) {
        try {
            source = json.getString("source");
        } catch (JSONException e) {
            Log.e("getSource", "unable to get field", e);
        }
    }

    private void parseType(JSONObject json) {
        try {
            type = json.getString("type");
        } catch (JSONException e) {
            Log.e("getType", "unable to get field", e);
        }
    }

    public void parse(JSONObject json) {
        parseId(json);
        parseType(json);
        parseCreationTime(json);
        parseSource(json);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCollaborative() {
        return collaborative;
    }

    public int getCollabsCount() {
        return collabsCount;
    }
}
