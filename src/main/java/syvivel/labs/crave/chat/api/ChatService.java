/*
 * Opens and closes a chat room connection and exposes its Firebase reference.
 */
package syvivel.labs.crave.chat.api;

import com.firebase.client.Firebase;

public interface ChatService {
    void disconnect();
    void connect(ChatRoom room, Callback2<ChatRoom> callback);
    Firebase getFirebase();
}
