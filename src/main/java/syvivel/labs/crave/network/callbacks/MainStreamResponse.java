/*
 * Reads a search result count and a stream of contents from a successful reply.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntityList;

public class MainStreamResponse extends ApiResponse {

    private StreamEntityList contents;
    private int searchResultsCount;

    public MainStreamResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                // The count is read first and is required, so without "search_results_count" the
                // reply becomes error 1004 and contents is never read.
                searchResultsCount = super.getResponse().getInt("search_results_count");

                // "contents" itself is optional; without it getContents returns null while the
                // count still stands.
                if(super.getResponse().has("contents")) {
                    contents = new StreamEntityList(super.getResponse().getJSONArray("contents"));
                }

            } catch (JSONException e) {
                Log.e("MainStreamResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public StreamEntityList getContents() {
        return contents;
    }

    public int getSearchResultsCount() {
        return searchResultsCount;
    }
}
