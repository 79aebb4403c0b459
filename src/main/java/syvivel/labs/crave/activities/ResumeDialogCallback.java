package syvivel.labs.crave.activities;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;

/**
 * Both choices resume the entity. They differ only in whether ads play.
 */
class ResumeDialogCallback extends com.afollestad.materialdialogs.l {
    final CraveStreamActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    ResumeDialogCallback(CraveStreamActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        boolean adsOn = !CraveApplication.isAdFree();
        activity.resumeEntity(entity, listener, adsOn);
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        // This choice always resumes with ads on, even for ad-free users.
        activity.resumeEntity(entity, listener, true);
    }
}
