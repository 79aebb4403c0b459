/*
 * Tracks focus on the chat input: gaining focus sets inputFocused and hides the chat thumb, and
 * losing focus clears the flag and shows the thumb again.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class ChatFocusListener implements View.OnFocusChangeListener {

    final LiveBaseActivity activity;

    ChatFocusListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.inputFocused = true;
            activity.chatThumb.setVisibility(View.GONE);
        }
        else {
            activity.inputFocused = false;
            activity.chatThumb.setVisibility(View.VISIBLE);
            // The handle image is revealed, with a hide scheduled three seconds later, only once
            // onMessagesOverflow has set chatReady; before that it stays INVISIBLE, which still
            // keeps its layout space.
            if (activity.chatReady)
            {
                activity.chatThumbImage.setVisibility(View.VISIBLE);
                activity.scheduleThumbHide();
            }
            else {
                activity.chatThumbImage.setVisibility(View.INVISIBLE);
            }
        }
    }
}
