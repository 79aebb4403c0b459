/*
 * Read model of one chat message. Its background color is writable so the adapter can store the
 * color it assigned.
 */
package syvivel.labs.crave.chat.api;

import com.quickblox.chat.model.QBChatMessage;

public interface ChatMessage {
    String getText();
    String getType();
    String getCraveUserid();
    String getImageUrl();
    int getBackgroundColor();
    void setBackgroundColor(int color);
    String getFullname();
    QBChatMessage getQBChatMessage();
}
