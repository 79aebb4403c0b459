/*
 * When LoginFormFragment's email field gains focus, posts SignupKeyboardRunnable to the field's
 * queue to show the keyboard after this callback; losing focus does nothing.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

class SignupEmailFocusListener implements View.OnFocusChangeListener {
    final LoginFormFragment fragment;
    SignupEmailFocusListener(LoginFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.emailField.post(new SignupKeyboardRunnable(this));
        }
    }
}
