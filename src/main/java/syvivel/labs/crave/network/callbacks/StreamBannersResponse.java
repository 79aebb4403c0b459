/*
 * Keeps the optional "contents" array of a successful reply as a list of banners, of which only
 * the first is exposed.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.StreamEntityList;

public class StreamBannersResponse extends ApiResponse {

    private StreamEntityList banners;

    public StreamBannersResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                if(super.getResponse().has("contents")) {
                    banners = new StreamEntityList(super.getResponse().getJSONArray("contents"));
                }

            } catch (JSONException e) {
                Log.e("StreamBannersResponse", "Error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public StreamEntity getBanner() {
        // Returns null when the reply had no "contents", when that list is empty, or when the
        // envelope failed.
        return banners != null && banners.size() > 0 ? banners.get(0) : null;
    }
}
