/*
 * Appends one message to the adapter's list and refreshes the view, running on the thread the
 * adapter's Handler belongs to.
 */
package syvivel.labs.crave.chat;

import syvivel.labs.crave.chat.api.ChatMessage;

class AddMessageTask implements Runnable {
    final ChatAdapter adapter;
    final ChatMessage message;

    AddMessageTask(ChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        adapter.messages.add(message);
        adapter.notifyDataSetChanged();
    }
}
