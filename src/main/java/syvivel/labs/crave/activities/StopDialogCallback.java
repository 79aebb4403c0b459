package syvivel.labs.crave.activities;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;

/**
 * Publish dialog: on confirm, closes the dialog and then publishes the post. The other choice
 * keeps the base behaviour.
 */
class StopDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final CraveStreamActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    StopDialogCallback(CraveStreamActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        dialog.dismiss();
        activity.publishPost(entity, listener);
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
