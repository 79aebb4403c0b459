/*
 * Collaborative content. The constructor marks it collaborative, and parse adds to the common
 * fields the collab's title, thumbnail, slot and collab counts, the parent creator's picture,
 * per-media durations and a list of child clips. Required keys are read with get methods inside
 * one try block, so the first missing one stops parsing and is logged, leaving later fields unset.
 */
package syvivel.labs.crave.entities.content;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.util.CraveLog;

public class Collab extends Content {

    private String title, thumbnail, creatorPicture;
    private double[] mediaDurations;
    private int slotsCount;
    private ArrayList<CollabChild> children;

    public Collab() {
        // Sets the inherited flag so isCollaborative returns true even before parse is called.
        collaborative = true;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        try {
            JSONObject jData = json.getJSONObject("data");
            thumbnail = jData.optString("thumbnail");
            slotsCount = jData.optInt("slots_count");
            title = jData.optString("title");
            collabsCount = jData.getInt("collabs_count");

            // data.parent_content.creator_profile.picture is required; if any step is absent,
            // durations and children are not read.
            JSONObject parent = jData.getJSONObject("parent_content");
            JSONObject profile = parent.getJSONObject("creator_profile");
            creatorPicture = profile.getString("picture");
            JSONArray durationArray = jData.optJSONArray("media_durations");
            // mediaDurations stays null when the array is absent; a non-numeric entry becomes NaN
            // through optDouble.
            if (durationArray != null) {
                mediaDurations = new double[durationArray.length()];
                for (int i = 0; i < durationArray.length(); ++i) {
                    mediaDurations[i] = durationArray.optDouble(i);
                }
            }
            // A new list on each parse, so it is empty rather than null when childs is missing,
            // but stays null if parsing stopped earlier.
            children = new ArrayList<>();
            JSONArray array = jData.optJSONArray("childs");
            for (int i = 0; array != null && i < array.length(); ++i) {
                JSONObject object = array.optJSONObject(i);
                // Each child keeps a back reference to this Collab.
                CollabChild child = new CollabChild(Collab.this);
                child.position = object.optInt("position");
                child.id = object.optLong("id");
                JSONObject vid = object.optJSONObject("vid");
                JSONObject data = vid.optJSONObject("data");
                child.url = data.optString("url");
                child.thumbnail = data.optString("thumbnail");
                child.width = data.optInt("width");
                child.height = data.optInt("height");
                child.duration = data.optDouble("duration");
                children.add(child);
            }
        } catch (JSONException e) {
            CraveLog.logException(e);
        }
    }

    public int getSlotsCount() {
        return slotsCount;
    }

    public ArrayList<CollabChild> getChildren() {
        return children;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatorPicture() {
        return creatorPicture;
    }
}
