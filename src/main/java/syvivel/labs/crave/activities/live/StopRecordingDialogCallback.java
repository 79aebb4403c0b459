package syvivel.labs.crave.activities.live;

class StopRecordingDialogCallback extends com.afollestad.materialdialogs.l {
    final LiveBroadcasterActivity activity;

    StopRecordingDialogCallback(LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the dialog, then stops recording through the broadcast fragment.
     */
    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        dialog.dismiss();
        activity.broadcastFragment.stopRecording();
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        // Keeps the inherited behaviour.
        super.b(dialog);
    }
}
