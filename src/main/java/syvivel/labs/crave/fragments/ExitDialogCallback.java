/*
 * On a positive dialog press, finishes the hosting activity unless that activity is the main
 * activity, so the main screen stays open. Other buttons get the library's default handling.
 */
package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

import syvivel.labs.crave.activities.MainActivity;

class ExitDialogCallback extends ButtonCallback {
    final UserProfileFragment fragment;

    ExitDialogCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        if (!(fragment.getActivity() instanceof MainActivity)) {
                fragment.getActivity().finish();
            }
    }
}
