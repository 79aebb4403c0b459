/*
 * Reports every touch on the message list to the chat's event listener. It returns false so the
 * list still handles the touch itself.
 */
package syvivel.labs.crave.fragments;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final ChatFragment fragment;

    ChatTouchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.eventListener != null) {
            fragment.eventListener.onUserTouch();
        }
        return false;
    }
}
