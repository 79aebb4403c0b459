/*
 * Receives the Facebook login outcome for LoginActivity. A success stores the access token on the
 * activity and then asks for the profile; an error shows its message.
 */
package syvivel.labs.crave.activities;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // The token has to be set before fetchFacebookProfile, because FacebookProfileCallback
        // later reads activity.accessToken to build the sign-in request.
        activity.accessToken = result.getAccessToken();
        activity.fetchFacebookProfile();
    }

    /**
     * A cancelled login leaves the onboarding screen as it is.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        activity.showError(error.getMessage());
    }
}
