package syvivel.labs.crave.activities;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import syvivel.labs.crave.network.analytics.FacebookAuthRequest;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final LoginActivity activity;

    FacebookProfileCallback(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Signs in with the token and the profile fields. A missing profile gives no request, which
     * sendRequest reports to the listener as an error.
     */
    @Override
    public void onCompleted(JSONObject profile, GraphResponse response) {
        FacebookAuthRequest request = null;
        if (profile != null) {
            request = FacebookAuthRequest.create(activity.accessToken.getToken(), profile.optString("email"),
                    profile.optString("id"), profile.optString("name"), profile.optString("first_name"),
                    profile.optString("last_name"), profile.optString("gender"), profile.optString("locale"));
        }
        activity.sendRequest(request, new LoginResponseListener(activity));
    }
}
