/*
 * Dialog button callback that keeps the base-class behaviour for the positive button and holds the
 * activity it was built with.
 */
package syvivel.labs.crave.activities;

class StreamDismissListener extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final BaseCraveActivity activity;

    StreamDismissListener(BaseCraveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onPositive(dialog);
    }
}
