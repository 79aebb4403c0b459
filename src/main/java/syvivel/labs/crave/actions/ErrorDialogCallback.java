package syvivel.labs.crave.actions;

/**
 * Both overrides only call the superclass, so dismissing the repost error dialog has no further
 * effect.
 */
class ErrorDialogCallback extends com.afollestad.materialdialogs.l {
    final PostActionsController owner;

    ErrorDialogCallback(PostActionsController owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        super.a(dialog);
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
    }
}
