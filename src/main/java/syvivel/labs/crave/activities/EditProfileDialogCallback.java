/*
 * Handles the dialog's positive button by running the superclass's own handling and then asking
 * the profile editor to refresh the profile; the other buttons keep the base behaviour.
 */
package syvivel.labs.crave.activities;

class EditProfileDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final EditProfileActivity activity;

    EditProfileDialogCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        activity.refreshProfile();
    }
}
