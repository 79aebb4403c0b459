/*
 * Button callback for the stop-live confirmation dialog: the positive button dismisses the dialog
 * and stops recording on the broadcast fragment, while the negative one keeps the library's
 * default handling.
 */
package syvivel.labs.crave.activities.live;

class StopRecordingDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final LiveBroadcasterActivity activity;

    StopRecordingDialogCallback(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        dialog.dismiss();
        activity.broadcastFragment.stopRecording();
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
