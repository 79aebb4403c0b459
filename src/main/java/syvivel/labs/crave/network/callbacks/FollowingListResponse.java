/*
 * Turns the required "users" array of a successful reply into FeedResponse objects, one per
 * element in array order.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.FeedResponse;

public class FollowingListResponse extends ApiResponse {
    private List<FeedResponse> users;

    public FollowingListResponse(JSONObject jsonObject) {
        super(jsonObject);
        if (!hasError()) {
            try {
                JSONArray jsonArray = super.getResponse().getJSONArray("users");
                users = new ArrayList<>();
                // An element that is not a JSON object stops the loop and sets error 1004, but the
                // entries already added stay, so getUsers can return a partial list; a missing
                // "users" key leaves it null.
                for (int i = 0; i < jsonArray.length(); i++) {
                    users.add(new FeedResponse(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                Log.e("FollowingResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public List<FeedResponse> getUsers() {
        return users;
    }
}
