/*
 * A chat room that sends messages, moves named counters up or down, and exposes where incoming
 * messages go.
 */
package syvivel.labs.crave.chat.api;

import syvivel.labs.crave.chat.entities.FirebaseChatRoom;

public interface ChatRoom {
    void sendMessage(ChatMessage message, Callback2<ChatMessage> callback);
    void updateCounter(String key, FirebaseChatRoom.IncDec incDec);
    ChatEventSource getChatRoomListener();
}
