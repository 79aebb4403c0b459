package syvivel.labs.crave.activities.uploadcontent;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

class PostReportDialogCallback extends l {
    final PostReportActivity activity;

    PostReportDialogCallback(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f dialog) {
        // The base behaviour of a() runs first, then the screen closes without setting a result.
        super.a(dialog);
        activity.finish();
    }
}
