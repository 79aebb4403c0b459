package syvivel.labs.crave.activities;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;

/**
 * On confirm, closes the dialog and then stops the entity. The other choice keeps the base
 * behaviour.
 */
class StopDialogCallback extends com.afollestad.materialdialogs.l {
    final CraveStreamActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    StopDialogCallback(CraveStreamActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        dialog.dismiss();
        activity.stopEntity(entity, listener);
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
    }
}
