/*
 * Handles the reply to a login request for LoginActivity. A failed request and an error inside the
 * reply both reach the activity's showError. A reply whose session saves greets the user and
 * replaces the login screen with MainActivity.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.widget.Toast;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.callbacks.FacebookLoginResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class LoginResponseListener implements ResponseCallback {
    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        // The exception's message is shown as it is.
        activity.showError(e.getMessage());
    }

    /**
     * A saved session opens the main screen and closes login; an API error is shown and the
     * onboarding screen stays.
     */
    @Override
    public void onSuccess(JSONObject response) {
        // The error and the session are both read from this wrapper around the raw JSON.
        FacebookLoginResponse loginResponse = new FacebookLoginResponse(response);
        if (loginResponse.hasError()) {
            activity.showError(loginResponse.getError().getMessage());
        } else if (CraveApplication.saveSession(loginResponse.getAuthSession())) {
            // Reached only when saveSession returned true; if saving fails, nothing is shown and
            // the login screen stays open.
            Toast.makeText(activity, activity.getString(R.string.hello) + " " + loginResponse.getAuthSession().getDisplayName(), Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing after starting MainActivity takes login off the back stack, so Back from
            // the main screen does not return to it.
            activity.finish();
        }
    }
}
