/*
 * Forwards clicks on the forgot-password text to SignupFormFragment.onForgotPasswordClicked, which
 * checks the email and sends the reset request.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final SignupFormFragment fragment;
    ForgotPasswordClickListener(SignupFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onForgotPasswordClicked();
    }
}
