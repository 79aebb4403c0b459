/*
 * Result of joining a chat room. A failure logs, clears the fragment's connecting flag and reports
 * onConnectionError. A success casts the result to ChatRoom and passes it to onJoined, which does
 * nothing.
 */
package syvivel.labs.crave.fragments;

import com.soundcloud.android.crop.Log;

import syvivel.labs.crave.chat.api.Callback2;
import syvivel.labs.crave.chat.api.ChatRoom;

class JoinRoomCallback implements Callback2 {
    final ChatFragment fragment;

    JoinRoomCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        Log.e("ChatFragment", "Error: ", e);
        fragment.connecting = false;
        if (fragment.eventListener != null) {
            fragment.eventListener.onConnectionError();
        }
    }

    @Override
    public void onSuccess(Object room) {
        onJoined((ChatRoom)room);
    }

    public void onJoined(ChatRoom room) {
    }
}
