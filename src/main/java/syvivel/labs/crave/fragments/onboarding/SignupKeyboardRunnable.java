/*
 * Shows the soft keyboard for LoginFormFragment's email field when SignupEmailFocusListener's post
 * runs, using the activity's input method service. SHOW_IMPLICIT marks the request as not
 * explicitly made by the user.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class SignupKeyboardRunnable implements Runnable {
    final SignupEmailFocusListener signupEmailFocusListener;
    SignupKeyboardRunnable(SignupEmailFocusListener signupEmailFocusListener) {
        this.signupEmailFocusListener = signupEmailFocusListener;
    }
    @Override public void run() {
        InputMethodManager imm = (InputMethodManager) signupEmailFocusListener.fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(signupEmailFocusListener.fragment.emailField, InputMethodManager.SHOW_IMPLICIT);
    }
}
