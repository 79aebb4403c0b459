package syvivel.labs.crave.activities;

import android.view.View;
import android.widget.EditText;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;

/**
 * Delete dialog: reads the push message from the dialog's custom view and deletes the post with it.
 */
class PositiveDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final CraveStreamActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    PositiveDialogCallback(CraveStreamActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        // Stays null when the dialog has no custom view. deletePost is still called with the null.
        String message = null;
        View view = dialog.getCustomView();

        if (view != null) {
            EditText editReply = (EditText) view.findViewById(R.id.edit);
            message = editReply.getText().toString();
        }

        dialog.dismiss();
        activity.deletePost(entity, message, listener);
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
