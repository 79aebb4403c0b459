/*
 * Fills a post's fields from a JSON object: parse runs one reader per field (id, source, creation
 * time, text, author) and then reads the optional thumbnail profile. Each reader catches and logs
 * its own JSONException, so a missing or malformed key leaves only that field as it was (null on a
 * new object) and the other fields are still read. The getters return whatever parse stored, and a
 * second parse overwrites only the fields present in the new object.
 */
package syvivel.labs.crave.entities.post;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.User;

public class BasePost {
    private String postId;
    private String createTime;
    private String source;
    private User author;
    private User thumbnail;
    private String text;

    private void readText(JSONObject jsonObject) {
        try {
            // Text is taken from data.text, or from data.title when text is absent; with neither
            // key, or no data object, text keeps its previous value.
            if (jsonObject.has("data")) {
                if (jsonObject.getJSONObject("data").has("text")) {
                    text = jsonObject.getJSONObject("data").getString("text");
                } else if (jsonObject.getJSONObject("data").has("title")) {
                    text = jsonObject.getJSONObject("data").getString("title");
                }
            }

        } catch (JSONException e) {
            Log.e("getText", "unable to get field", e);
        }
    }

    private void readAuthor(JSONObject jsonObject) {
        try {
            if (jsonObject.has("author")) {
                JSONObject inner = jsonObject.getJSONObject("author");
                author = new User(inner);
            }
        } catch (JSONException e) {
            Log.e("getAuthor", "unable to get field", e);
        }
    }

    private void readPostId(JSONObject jsonObject) {
        try {
            // getString throws when id is missing, so postId stays unchanged and only a log entry
            // records the problem.
            postId = jsonObject.getString("id");
        } catch (JSONException e) {
            Log.e("getId", "unable to get field", e);
        }
    }

    private void readCreateTime(JSONObject jsonObject) {
        try {
            createTime = jsonObject.getString("creation_time");
        } catch (JSONException e) {
            Log.e("getCreateTime", "unable to get field", e);
        }
    }

    private void readSource(JSONObject jsonObject) {
        try {
            source = jsonObject.getString("source");
        } catch (JSONException e) {
            Log.e("getSource", "unable to get field", e);
        }
    }

    public String getText() {
        return text;
    }

    public void parse(JSONObject jsonObject) {
        readPostId(jsonObject);
        readSource(jsonObject);
        readCreateTime(jsonObject);
        readText(jsonObject);
        readAuthor(jsonObject);
        JSONObject inner;
        // The has check keeps an absent thumbnail from being logged as an error.
        if (jsonObject.has("thumbnail_profile")) {
            try {
                inner = jsonObject.getJSONObject("thumbnail_profile");
                thumbnail = new User(inner);
            } catch (JSONException e) {
                Log.e("BasePost", "Error: ", e);
            }
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSource() {
        return source;
    }

    public User getAuthor() {
        return author;
    }

}
