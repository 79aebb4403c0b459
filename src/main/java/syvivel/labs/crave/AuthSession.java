package syvivel.labs.crave;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user, built from the "response" object of a login or sign-up reply and kept in the
 * preferences as the same JSON. Identity rests on the username, as in entities.User, so every id
 * getter returns it.
 */
public class AuthSession {
    private final String token, username;
    private String fullName, picture, coverPhoto;
    private final boolean artist;

    public AuthSession(JSONObject json) throws JSONException {
        token = json.getString("token");
        username = json.getString("username");
        fullName = json.optString("fullName", username);
        picture = json.optString("picture", null);
        coverPhoto = json.optString("coverPhoto", null);
        artist = json.optBoolean("is_artist");
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("token", token).put("username", username).put("fullName", fullName)
                .put("picture", picture).put("coverPhoto", coverPhoto).put("is_artist", artist);
    }

    public String getToken() { return token; }

    public String getUserToken() { return token; }

    public String getUsername() { return username; }

    public String getLoginName() { return username; }

    public String getId() { return username; }

    public String getUserId() { return username; }

    public String getCraveId() { return username; }

    public String getFullName() { return fullName; }

    public String getName() { return fullName; }

    public String getDisplayName() { return fullName; }

    public String getPicture() { return picture; }

    public String getPictureUrl() { return picture; }

    public void setPicture(String picture) { this.picture = picture; }

    public String getCoverPhoto() { return coverPhoto; }

    public void setCoverPhoto(String coverPhoto) { this.coverPhoto = coverPhoto; }

    public boolean isArtist() { return artist; }
}
