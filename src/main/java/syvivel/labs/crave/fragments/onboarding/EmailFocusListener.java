/*
 * Shows the soft keyboard when SignupFormFragment's email field gains focus, posting
 * ShowKeyboardRunnable to the field's queue so it runs after this callback; losing focus does
 * nothing.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener {
    final SignupFormFragment fragment;
    EmailFocusListener(SignupFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.emailField.post(new ShowKeyboardRunnable(this));
        }
    }
}
