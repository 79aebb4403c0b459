/*
 * Holds a push message type and its JSON payload, and can travel in a Parcel as two strings.
 * Payload text that fails to parse becomes an empty object, so the list getters then return empty
 * lists instead of throwing.
 */
package syvivel.labs.crave.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.util.CraveLog;

public class PushNotification implements Parcelable {

    private String type;
    private JSONObject payload;

    /**
     * Reads the two strings in the order writeToParcel wrote them: the type first, then the
     * payload text.
     */
    protected PushNotification(Parcel source) throws JSONException {
	this(source.readString(), source.readString());
    }

    public static final Parcelable.Creator<PushNotification> CREATOR = new PushNotificationCreator();

    public PushNotification(String type, String payload) {
	this.type = type;
	try {
	    this.payload = new JSONObject(payload);
	} catch (Exception e) {
	    this.payload = new JSONObject();
	    CraveLog.logException(e);
	}
    }

    public String getType() {
	return type;
    }

    public JSONObject getPayload() {
	return payload;
    }

    /**
     * Returns an empty list when "content_ids" is missing or is not an array.
     */
    public List<String> getContentIds() {
	List<String> result = new ArrayList<String>();

	JSONArray contents = payload.optJSONArray("content_ids");

	if (contents != null) {
	    for (int i = 0; i < contents.length(); i++) {
		result.add(contents.optString(i));
	    }
	}

	return result;
    }

    /**
     * Follows the same rules as getContentIds, for the "profiles" array.
     */
    public List<String> getProfiles() {
	List<String> result = new ArrayList<String>();

	JSONArray profiles = payload.optJSONArray("profiles");

	if (profiles != null) {
	    for (int i = 0; i < profiles.length(); i++) {
		result.add(profiles.optString(i));
	    }
	}

	return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	dest.writeString(type);
	// The payload is written out as text here and parsed back into an object on read.
	dest.writeString(payload.toString());
    }

}
