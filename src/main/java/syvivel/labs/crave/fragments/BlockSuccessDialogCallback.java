package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Adds nothing beyond the inherited behaviour; it only calls super.
 */
class BlockSuccessDialogCallback extends l {
    final UsersListFragment fragment;

    BlockSuccessDialogCallback(UsersListFragment usersListFragment) {
        this.fragment = usersListFragment;
    }

    @Override
    public void a(f dialog) {
        super.a(dialog);
    }
}
