package syvivel.labs.crave.activities;

import android.view.View;

class SignupClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SignupClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // LoginFormFragment is the form with the sign-up request.
        activity.showLoginForm();
    }
}
