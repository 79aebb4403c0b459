/*
 * Wraps the required "users" array of a successful reply in a UserList. Without that key, or when
 * it is not an array, the reply becomes a 1004 error and getUsers returns null, as it also does
 * when the envelope failed.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.UserList;

public class FollowingUsersResponse extends ApiResponse {
    private UserList users;

    public FollowingUsersResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                JSONArray jsonArray = super.getResponse().getJSONArray("users");
                users = new UserList(jsonArray);
            } catch (JSONException e) {
                Log.e("FollowingResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public UserList getUsers() {
        return users;
    }
}
