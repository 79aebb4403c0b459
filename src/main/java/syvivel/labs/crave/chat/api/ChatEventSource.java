/*
 * Receives each chat message that arrives from the room's feed.
 */
package syvivel.labs.crave.chat.api;

public interface ChatEventSource {
    void onMessageReceived(ChatMessage message);
}
