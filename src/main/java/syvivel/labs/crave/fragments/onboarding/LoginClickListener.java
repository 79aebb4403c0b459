/*
 * Handles the submit button set up by SignupFormFragment. It validates the lowercased email and,
 * if it is valid, sends an email login request that LoginResponseCallback answers.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.network.analytics.EmailLoginRequest;

class LoginClickListener implements View.OnClickListener {
    final SignupFormFragment fragment;
    LoginClickListener(SignupFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        String email = fragment.emailField.getText().toString().toLowerCase();
        if (!syvivel.labs.crave.util.Helpers.isValidEmail(email)) {
            syvivel.labs.crave.util.Helpers.showThreeButtonDialog(fragment.getActivity(), R.string.onboarding_forgot_password_title,
                    R.string.onboarding_forgot_password_email_error,
                    R.string.onboarding_forgot_password_ok,
                    null);
        } else {
            String password = fragment.passwordField.getText().toString();
            EmailLoginRequest emailLoginRequest
                    = EmailLoginRequest.create(email, password);

            // The callback gets this listener and reaches the fragment through its fragment field.
            LoginResponseCallback callback = new LoginResponseCallback(this);
            fragment.requestData(emailLoginRequest, callback);
        }
    }
}
