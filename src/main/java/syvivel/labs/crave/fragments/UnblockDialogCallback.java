package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.User;

/**
 * Applies the unblock dialog's choice to the given user.
 */
class UnblockDialogCallback extends l {
    final UserProfileFragment fragment;
final User user;
    UnblockDialogCallback(UserProfileFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void a(f dialog) {
            // The blocked flag passed is the inverse of CraveApplication.isRestricted().
            fragment.setBlocked(user, !CraveApplication.isRestricted());
    }

    @Override
    public void b(f dialog) {
            // This path always passes true.
            fragment.setBlocked(user, true);
    }
}
