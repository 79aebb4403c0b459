package syvivel.labs.crave.activities.uploadcontent;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

class VideoDistributorDialogCallback extends l {
    final VideoDistributorActivity activity;

    VideoDistributorDialogCallback(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    /**
     * a() moves on to the trimmer, while b() only dismisses the dialog and leaves the screen open.
     */
    @Override
    public void a(f dialog) {
        activity.openTrimmer();
    }

    @Override
    public void b(f dialog) {
        dialog.dismiss();
    }
}
