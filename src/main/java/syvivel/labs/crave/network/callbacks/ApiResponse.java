/*
 * Parses the common reply envelope of status, message and response object that the response
 * classes here extend. Subclasses call this constructor first, read getResponse only when hasError
 * is false, and overwrite the protected error with code 1004 when their own fields fail to parse.
 */
package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONObject;

public class ApiResponse {
    protected ApiError error;
    private JSONObject response;
    private String nextCursor;

    public ApiResponse(final JSONObject jsonObject) {
        try {

            final int status = jsonObject.getInt("status");
            final String message = jsonObject.getString("message");

            // Success needs both status 200 and the exact message "OK"; a 200 with any other
            // message still becomes an error carrying that status and message.
            if (status == 200 && "OK".equals(message)) {
                final JSONObject response = jsonObject.getJSONObject("response");
                if(response.has("next")) {
                    setNextCursor(response.getString("next"));
                }
                setResponse(response);
            } else {
                error = new ApiError(this, status, message);
            }

        } catch (Exception e) {
            Log.e("ApiResponse", "error:", e);
            // Any parse failure, such as a missing status or message key or a non-object response,
            // becomes code 1004 and leaves response null.
            error = new ApiError(this, 1004, e.getMessage());
        }

    }

    private void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    private void setResponse(JSONObject response) {
        this.response = response;
    }

    public ApiError getError() {
        return error;
    }

    public boolean hasError() {
        return error != null;
    }

    /**
     * @return the "next" value of the response, used to fetch the next page; null when the response has none.
     */
    public String getNextPage() {
        return nextCursor;
    }

    public JSONObject getResponse() {
        return response;
    }
}
