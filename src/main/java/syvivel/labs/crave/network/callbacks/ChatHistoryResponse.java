package syvivel.labs.crave.network.callbacks;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the chat token request: the custom token that signs the user in to Firebase.
 */
public class ChatHistoryResponse extends ApiResponse {
    private String token;

    public ChatHistoryResponse(JSONObject jsonObject) {
        super(jsonObject);

        if (!hasError()) {
            try {
                token = super.getResponse().getString("token");
            } catch (JSONException e) {
                Log.e("ChatHistoryResponse", "error:", e);
                error = new ApiError(this, 1004, e.getMessage());
            }
        }
    }

    public String getToken() {
        return token;
    }
}
