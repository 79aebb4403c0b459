/*
 * Shows the soft keyboard for SignupFormFragment's email field when EmailFocusListener's post
 * runs. SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final EmailFocusListener emailFocusListener;
    ShowKeyboardRunnable(EmailFocusListener emailFocusListener) {
        this.emailFocusListener = emailFocusListener;
    }
    @Override public void run() {
        InputMethodManager imm = (InputMethodManager)
                emailFocusListener.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(emailFocusListener.fragment.emailField, InputMethodManager.SHOW_IMPLICIT);
    }
}
