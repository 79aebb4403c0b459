/*
 * Result of sending a chat message: a success redraws the list, and a failure is logged.
 */
package syvivel.labs.crave.fragments;

import com.soundcloud.android.crop.Log;

import syvivel.labs.crave.chat.api.Callback2;
import syvivel.labs.crave.chat.api.ChatMessage;

class MessageSendCallback implements Callback2 {
    final ChatFragment fragment;

    MessageSendCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        Log.e("ChatFragment", "Error: ", e);
        // Exception.toString appends ": message" when a message is present, so only an exception
        // of that class with no message text triggers reconnect, which is itself capped at three
        // attempts.
        if ("org.jivesoftware.smack.SmackException$NotConnectedException".equals(e.toString())) {
            fragment.reconnect();
        }
    }

    @Override
    public void onSuccess(Object message) {
        onSent((ChatMessage)message);
    }

    public void onSent(ChatMessage message) {
        fragment.refreshMessages();
    }
}
