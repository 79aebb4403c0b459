/*
 * Callback receiving the message of a tapped chat row.
 */
package syvivel.labs.crave.chat;

import syvivel.labs.crave.chat.api.ChatMessage;

public interface MessageClickListener {
    void onMessageClick(ChatMessage message);
}
