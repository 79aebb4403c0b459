/*
 * Rechecks the signup form after each edit of a watched field, asking LoginFormFragment whether
 * the required fields are filled and setting the submit button from that answer.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the submit button once every signup field holds enough text.
 */
class SignupTextWatcher implements TextWatcher {
    final LoginFormFragment fragment;

    SignupTextWatcher(LoginFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputed from all fields on every edit, so emptying any field disables submit again.
        fragment.setSubmitEnabled(fragment.hasRequiredFields());
    }
}
