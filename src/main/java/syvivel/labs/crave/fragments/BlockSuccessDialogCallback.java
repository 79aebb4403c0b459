/*
 * Button callback for the block confirmation dialog in the users list; a positive press only runs
 * the library's default handling and leaves the list untouched.
 */
package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

class BlockSuccessDialogCallback extends ButtonCallback {
    final UsersListFragment fragment;

    BlockSuccessDialogCallback(UsersListFragment usersListFragment) {
        this.fragment = usersListFragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
    }
}
