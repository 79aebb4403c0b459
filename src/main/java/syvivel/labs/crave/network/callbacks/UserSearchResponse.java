/*
 * Reads a list of users and an optional result count from a successful search reply.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.UserList;

public class UserSearchResponse extends ApiResponse {
    private UserList users;
    private int searchResultsCount;

    public UserSearchResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                JSONObject response = super.getResponse();

                // The count is optional and stays 0 when absent, so a 0 may mean either a sent
                // zero or a missing key; the "users" array is required, and its absence sets error
                // 1004 and leaves getUsers null.
                if(response.has("search_results_count")) {
                    searchResultsCount = response.getInt("search_results_count");
                }

                JSONArray jsonArray = response.getJSONArray("users");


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

    public int getSearchResultsCount() {
        return searchResultsCount;
    }
}
