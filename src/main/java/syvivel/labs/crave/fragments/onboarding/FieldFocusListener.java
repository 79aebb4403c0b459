package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

class FieldFocusListener implements View.OnFocusChangeListener {
    final LoginFormFragment fragment;
    FieldFocusListener(LoginFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving the email or password field checks the current email, lowercased, unless isDetached() is
        // true.
        if (!hasFocus && !fragment.isDetached()) {
            fragment.checkEmailAvailable(fragment.emailField
                    .getText().toString().toLowerCase());
        }
    }
}
