package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Adds nothing beyond the inherited behaviour; it only calls super.
 */
class UnblockSuccessDialogCallback extends l {
    final UsersListFragment fragment;

    UnblockSuccessDialogCallback(UsersListFragment usersListFragment) {
        this.fragment = usersListFragment;
    }

    @Override
    public void a(f dialog) {
        super.a(dialog);
    }
}
