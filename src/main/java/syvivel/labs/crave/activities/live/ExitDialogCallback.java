package syvivel.labs.crave.activities.live;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;

/**
 * Dialog callback that closes the broadcast screen.
 */
class ExitDialogCallback extends l {
    final LiveBroadcasterActivity activity;

    ExitDialogCallback(final LiveBroadcasterActivity broadcasterActivity) {
        super();
        this.activity = broadcasterActivity;
    }

    /**
     * Dismisses the dialog first, then finishes the broadcaster activity.
     */
    @Override
    public void a(f materialDialog) {
        super.a(materialDialog);
        materialDialog.dismiss();
        activity.finish();
    }
}
