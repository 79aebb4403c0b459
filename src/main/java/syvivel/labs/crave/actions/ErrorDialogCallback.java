/*
 * Button handler for the repost error dialog built by PostActionsController. Both buttons defer to
 * the library's default handling, and the owner reference is never read.
 */
package syvivel.labs.crave.actions;

class ErrorDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final PostActionsController owner;

    ErrorDialogCallback(PostActionsController owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onPositive(dialog);
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
