/*
 * UI-thread task run after a chat connection error: it shows the live-chat error banner, then asks
 * the chat fragment to reconnect.
 */
package syvivel.labs.crave.activities.live;

import com.splay.jockiboijonna.R;

class ChatErrorRunnable implements Runnable {

    final LiveBaseActivity activity;

    ChatErrorRunnable(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The banner is skipped when it is absent or already visible, so a second error while it
        // shows does not call show again.
        if (activity.getErrorMessage() != null &&
                !activity.getErrorMessage().isShowing()) {
            activity.getErrorMessage().show(activity.getString(R.string.error_live_chat), activity.getString(R.string.error_live_chat_desc), 2);
        }
        if (activity.getChatFragment() != null) {
            activity.getChatFragment().reconnect();
        }
    }
}
