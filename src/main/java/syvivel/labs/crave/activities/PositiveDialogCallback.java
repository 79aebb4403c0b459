package syvivel.labs.crave.activities;

import android.view.View;
import android.widget.EditText;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners.EntityListener;

/**
 * Reads the reply text from the dialog's custom view and submits it for the entity.
 */
class PositiveDialogCallback extends com.afollestad.materialdialogs.l {
    final CraveStreamActivity activity;
    final StreamEntity entity;
    final EntityListener listener;

    PositiveDialogCallback(CraveStreamActivity activity, StreamEntity entity, EntityListener listener) {
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        // Stays null when the dialog has no custom view. submitText is still called with the null.
        String message = null;
        View view = dialog.g();

        if (view != null) {
            EditText editReply = (EditText) view.findViewById(R.id.edit);
            message = editReply.getText().toString();
        }

        dialog.dismiss();
        activity.submitText(entity, message, listener);
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
    }
}
