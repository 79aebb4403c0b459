/*
 * Dialog button callback for the profile fragment whose positive press only runs the library's
 * default handling and changes no fragment state.
 */
package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

class PlainDialogCallback extends ButtonCallback {
    final UserProfileFragment fragment;

    PlainDialogCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
    }
}
