/*
 * Sends the sign-up request built from LoginFormFragment's fields when its submit button is
 * clicked, after checking the lowercased email; SignupResponseCallback handles the answer.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

import syvivel.labs.crave.network.analytics.SignupEmailRequest;
import syvivel.labs.crave.util.Helpers;

class SignupClickListener implements View.OnClickListener {
    final LoginFormFragment fragment;
    SignupClickListener(LoginFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onClick(View v) {
        String email = fragment.emailField.getText().toString().toLowerCase();

        // An invalid email only shows a dialog; no request is sent.
        if (!Helpers.isValidEmail(email)) {
            fragment.showInvalidEmailError();
        } else {
            // The names and password go as typed, and avatarFile may be null when no crop has
            // succeeded; only the email is lowercased.
            SignupEmailRequest signupEmailRequest =
                    SignupEmailRequest.create(email,
                            fragment.passwordField.getText().toString(),
                            fragment.firstNameField.getText().toString(),
                            fragment.lastNameField.getText().toString(),
                            fragment.avatarFile);
            SignupResponseCallback callback = new SignupResponseCallback(this);
            fragment.requestData(signupEmailRequest, callback);
        }
    }
}
