package syvivel.labs.crave.activities;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;

/**
 * Artist block dialog: both choices block the author. They differ only in the delete-all flag.
 */
class ResumeDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final CraveStreamActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    ResumeDialogCallback(CraveStreamActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        activity.blockUser(entity, listener, false);
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        // "Confirm and delete" always sends the delete-all flag.
        activity.blockUser(entity, listener, true);
    }
}
