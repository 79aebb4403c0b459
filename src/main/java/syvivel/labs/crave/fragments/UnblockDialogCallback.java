/*
 * Turns the answer to a block prompt into a setBlocked call on the fragment for the given user.
 * The negative button always passes true. The positive button passes true only when the current
 * user is not an artist.
 */
package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.User;

class UnblockDialogCallback extends ButtonCallback {
    final UserProfileFragment fragment;
final User user;
    UnblockDialogCallback(UserProfileFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
            // Only artists get this dialog, so this button blocks without deleting the activity.
            fragment.setBlocked(user, !CraveApplication.isArtist());
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
            fragment.setBlocked(user, true);
    }
}
