/*
 * Extends the base post parse with live-broadcast fields: after the base fields, it reads the
 * session id, the start time, the broadcast credentials and the stream, all from the nested data
 * object. Each step logs its own failure, so a bad start time does not stop the broadcast fields
 * from being read.
 */
package syvivel.labs.crave.entities.post;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePost extends BasePost {
    String sessionId;
    String stream;
    String password;
    String username;
    Date startsAt;

    /**
     * Every key is optional, but a JSONException from any getString skips the remaining keys;
     * parse catches it.
     */
    private void readBroadcastData(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("broadcast_password")) {
            password = jsonObject.getString("broadcast_password");
        }
        if (jsonObject.has("session_id")) {
            sessionId = jsonObject.getString("session_id");
        }
        if (jsonObject.has("broadcast_username")) {
            username = jsonObject.getString("broadcast_username");
        }
        if(jsonObject.has("broadcast_stream")){
            stream = jsonObject.getString("broadcast_stream");
        }
    }

    private void readSessionId(JSONObject jsonObject) {
        try {
            if (jsonObject.has("data")) {
                if (jsonObject.getJSONObject("data").has("session_id")) {
                    sessionId = jsonObject.getJSONObject("data").getString("session_id");
                }
            }
        } catch (JSONException e) {
            Log.e("getSessionId", "unable to get field", e);
        }
    }

    private void readStartsAt(JSONObject jsonObject) {
        try {
            JSONObject obj = jsonObject.getJSONObject("data");
            // The pattern has no zone field, so starts_at is read in the device's default time
            // zone; a missing data object, a missing key or non-matching text leaves startsAt
            // unset.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            startsAt = df.parse(obj.getString("starts_at"));
        } catch (ParseException e) {
            Log.e("getStartsAt", "unable to get field", e);
        } catch (JSONException e) {
            Log.e("getStartsAt", "unable to get field", e);
        }
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // readSessionId and readBroadcastData both read data.session_id, so either one alone would
        // set it.
        readSessionId(jsonObject);
        readStartsAt(jsonObject);
        JSONObject inner;
        if (jsonObject.has("data")) {
            try {
                inner = jsonObject.getJSONObject("data");
                readBroadcastData(inner);
            } catch (JSONException e) {
                Log.e("LivePost", "Error", e);
            }
        }
    }

    public String getStream() {
        return stream;
    }
}
