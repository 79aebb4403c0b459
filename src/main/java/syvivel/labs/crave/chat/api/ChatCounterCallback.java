/*
 * Receives the live viewer, like and message counts for a chat room.
 */
package syvivel.labs.crave.chat.api;

public interface ChatCounterCallback {
    void onViewersCount(long count);
    void onLikeCount(long count);
    void onMessagesCount(long count);
}
