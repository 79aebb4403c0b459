/*
 * Closes the broadcaster screen when the user confirms the exit dialog: the positive button
 * dismisses the dialog, then finishes the activity given at construction.
 */
package syvivel.labs.crave.activities.live;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

class ExitDialogCallback extends ButtonCallback {
    final LiveBroadcasterActivity activity;

    ExitDialogCallback(final LiveBroadcasterActivity broadcasterActivity) {
        super();
        this.activity = broadcasterActivity;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        materialDialog.dismiss();
        activity.finish();
    }
}
