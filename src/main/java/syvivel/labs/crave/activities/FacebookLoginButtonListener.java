/*
 * Starts Facebook login for LoginActivity, asking only for the public profile and email read
 * permissions; the clicked view plays no part.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import com.facebook.login.LoginManager;

import java.util.Arrays;

class FacebookLoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    FacebookLoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The result comes back to FacebookLoginCallback, registered in setupFacebookLogin.
     */
    @Override
    public void onClick(View v) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }
}
