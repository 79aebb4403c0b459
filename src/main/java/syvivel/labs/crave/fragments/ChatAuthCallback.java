/*
 * Receives the chat service's authentication result for a ChatFragment. A failure clears the
 * fragment's connecting flag and reports onConnectionError. A success builds the room through
 * initRoom with the fragment's current chatService.
 */
package syvivel.labs.crave.fragments;

import com.firebase.client.AuthData;

import syvivel.labs.crave.chat.api.Callback2;

class ChatAuthCallback implements Callback2 {
    final ChatFragment fragment;

    ChatAuthCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.connecting = false;
        if (fragment.eventListener != null) {
            fragment.eventListener.onConnectionError();
        }
    }

    @Override
    public void onSuccess(Object authData) {
        onAuthSuccess((AuthData)authData);
    }

    public void onAuthSuccess(AuthData authData) {
        fragment.initRoom(fragment.chatService);
    }
}
