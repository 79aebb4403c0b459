/*
 * Dialog button callback whose positive button blocks the entity's author through
 * CraveStreamActivity.blockUser and passes on the given listener. The negative button keeps the
 * base behaviour.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;

/**
 * Block dialog: blocks the author, with the delete-all flag off only when the application reports
 * ad-free.
 */
class ConfirmDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final CraveStreamActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    ConfirmDialogCallback(CraveStreamActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        // The flag is read when the button is pressed, not when the dialog is built, so the
        // ad-free state at click time decides it.
        boolean adsOn = !CraveApplication.isAdFree();
        activity.blockUser(entity, listener, adsOn);
    }
}
