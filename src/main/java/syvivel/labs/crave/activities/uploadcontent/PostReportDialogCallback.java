package syvivel.labs.crave.activities.uploadcontent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ButtonCallback;

class PostReportDialogCallback extends ButtonCallback {
    final PostReportActivity activity;

    PostReportDialogCallback(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The base behaviour of onPositive() runs first, then the screen closes without setting a result.
        super.onPositive(dialog);
        activity.finish();
    }
}
