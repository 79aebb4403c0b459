/*
 * Calls ChatFragment.checkChatSize each time the chat adapter reports a change, so overflow is
 * checked again as messages arrive.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.chat.AdapterChangeListener;
import syvivel.labs.crave.chat.ChatAdapter;

class ChatReadyListener implements AdapterChangeListener {
    final ChatFragment fragment;

    ChatReadyListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdapterChanged(ChatAdapter adapter) {
        fragment.checkChatSize();
    }
}
