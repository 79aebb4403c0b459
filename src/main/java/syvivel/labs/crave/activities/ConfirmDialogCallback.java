package syvivel.labs.crave.activities;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;

/**
 * Resumes the entity with ads off only when the application reports ad-free. Otherwise ads play.
 */
class ConfirmDialogCallback extends com.afollestad.materialdialogs.l {
    final CraveStreamActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    ConfirmDialogCallback(CraveStreamActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        boolean adsOn = !CraveApplication.isAdFree();
        activity.resumeEntity(entity, listener, adsOn);
    }
}
