/*
 * After a like message is sent, redraws the chat list and raises the room's like_count. A failure
 * is only logged, and the counter is left unchanged.
 */
package syvivel.labs.crave.fragments;

import com.soundcloud.android.crop.Log;

import syvivel.labs.crave.chat.api.Callback2;
import syvivel.labs.crave.chat.api.ChatMessage;
import syvivel.labs.crave.chat.entities.FirebaseChatRoom;

class LikeCallback implements Callback2 {
    final ChatFragment fragment;

    LikeCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onError(Exception e) {
        Log.e("ChatFragment", "Error: ", e);
    }

    @Override
    public void onSuccess(Object message) {
        onLikeSuccess((ChatMessage)message);
    }

    public void onLikeSuccess(ChatMessage message) {
        fragment.refreshMessages();
        fragment.chatRoom.updateCounter("like_count", FirebaseChatRoom.IncDec.INC);
    }
}
