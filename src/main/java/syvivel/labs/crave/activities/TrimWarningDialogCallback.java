/*
 * Carries the post title, description and exclusive flag into the trim warning dialog, so that
 * accepting it submits the trim with those values.
 */
package syvivel.labs.crave.activities;

class TrimWarningDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final TrimSaveClickListener owner;
    final String title;
    final String description;
    final boolean exclusive;

    TrimWarningDialogCallback(TrimSaveClickListener owner, String title, String description, boolean exclusive) {
        super();
        this.owner = owner;
        this.title = title;
        this.description = description;
        this.exclusive = exclusive;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onPositive(dialog);
        this.owner.activity.submitTrim(this.title, this.description, this.exclusive);
    }

    /**
     * Cancelling only runs the library's default handling, so nothing is submitted.
     */
    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
