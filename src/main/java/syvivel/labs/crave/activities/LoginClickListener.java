package syvivel.labs.crave.activities;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // SignupFormFragment is the form with the login request.
        activity.showSignupForm();
    }
}
