/*
 * After an unlike message is sent, redraws the chat list and lowers the room's like_count. A
 * failure is only logged, and the counter stays unchanged.
 */
package syvivel.labs.crave.fragments;

import com.soundcloud.android.crop.Log;

import syvivel.labs.crave.chat.api.Callback2;
import syvivel.labs.crave.chat.api.ChatMessage;
import syvivel.labs.crave.chat.entities.FirebaseChatRoom;

class UnlikeCallback implements Callback2 {
    final ChatFragment fragment;

    UnlikeCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onError(Exception e) {
        Log.e("ChatFragment", "Error: ", e);
    }

    @Override
    public void onSuccess(Object message) {
        onUnlikeSuccess((ChatMessage)message);
    }

    public void onUnlikeSuccess(ChatMessage message) {
        fragment.refreshMessages();
        fragment.chatRoom.updateCounter("like_count", FirebaseChatRoom.IncDec.DEC);
    }
}
