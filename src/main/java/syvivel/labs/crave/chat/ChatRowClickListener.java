package syvivel.labs.crave.chat;

import android.view.View;

import syvivel.labs.crave.chat.api.ChatMessage;

/**
 * Reads the adapter's listener at click time, and a null listener ignores the tap.
 */
class ChatRowClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatMessage message;

    ChatRowClickListener(ChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        if (adapter.messageClickListener != null) {
            adapter.messageClickListener.onMessageClick(message);
        }
    }
}
