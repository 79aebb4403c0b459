/*
 * Send button handler: when the input is non-empty and the chat fragment reports that it can send,
 * it submits the text and clears the field.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final LiveBaseActivity activity;

    SendClickListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.chatEditText != null &&
                !"".equals(activity.chatEditText.getText().toString()) &&
                activity.chatFragment != null &&
                activity.chatFragment.canSend()) {
            activity.chatFragment.onTextSubmitted(activity.chatEditText.getText().toString());
            // The field is cleared only after a submit, so text typed while chat cannot send stays
            // in the box.
            activity.chatEditText.setText("");
        }
    }
}
