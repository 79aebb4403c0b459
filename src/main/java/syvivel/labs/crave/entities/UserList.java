/*
 * Builds a list of users from a JSON array, one User per element. It reads only followStatus,
 * picture, username, fullName and bio, all required, plus an optional is_blocked flag.
 */
package syvivel.labs.crave.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserList extends ArrayList<User> {

    /**
     * Kept private so a list is only made from a JSON array.
     */
    private UserList() {
    }

    /**
     * An element missing a required key throws JSONException and aborts the whole list; an empty
     * array gives an empty list.
     */
    public UserList(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); ++i) {
            JSONObject jsonObject = array.getJSONObject(i);
            int followStatus = jsonObject.getInt("followStatus");
            String picture = jsonObject.getString("picture");
            String username = jsonObject.getString("username");
            String fullName = jsonObject.getString("fullName");
            String bio = jsonObject.getString("bio");
            User user = new User(username, fullName);
            user.setBio(bio);
            user.setFollowStatus(followStatus);
            user.setPicture(picture);
            user.setBlocked(jsonObject.optBoolean("is_blocked"));
            add(user);
        }
    }
}
