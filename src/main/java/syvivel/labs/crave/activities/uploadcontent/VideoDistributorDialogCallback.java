package syvivel.labs.crave.activities.uploadcontent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

class VideoDistributorDialogCallback extends ButtonCallback {
    final VideoDistributorActivity activity;

    VideoDistributorDialogCallback(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    /**
     * onPositive() moves on to the trimmer, while onNegative() only dismisses the dialog and leaves the screen open.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.openTrimmer();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
