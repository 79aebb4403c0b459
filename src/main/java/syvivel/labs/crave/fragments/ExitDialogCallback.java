package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

import syvivel.labs.crave.activities.MainActivity;

/**
 * Closes the host screen on this dialog action unless the host is MainActivity.
 */
class ExitDialogCallback extends l {
    final UserProfileFragment fragment;

    ExitDialogCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f dialog) {
        super.a(dialog);
        // MainActivity stays open, so the main screen is never finished from here.
        if (!(fragment.getActivity() instanceof MainActivity)) {
                fragment.getActivity().finish();
            }
    }
}
