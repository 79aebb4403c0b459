/*
 * Click handler for the chat button that shows or hides the chat panel through the activity's
 * toggleChat.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class ChatToggleClickListener implements View.OnClickListener {

    final LiveBaseActivity activity;

    ChatToggleClickListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleChat();
    }
}
