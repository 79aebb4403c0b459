package syvivel.labs.crave.activities;

import android.view.View;

class SignupClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SignupClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSignupForm();
    }
}
