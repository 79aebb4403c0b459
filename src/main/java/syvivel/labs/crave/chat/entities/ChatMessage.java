/*
 * Exposes a QBChatMessage through the chat api message interface. The text comes from the message
 * body, and the sender id, name, picture, type and membership come from custom properties. Each of
 * these returns null, or false for membership, when its key is absent. The background color is
 * held in this object and is not stored on the wrapped message.
 */
package syvivel.labs.crave.chat.entities;

import com.quickblox.chat.model.QBChatMessage;


/**
 * Adapts a QBChatMessage to the chat api ChatMessage; the sender fields are read from custom properties under
 * the keys ChatMessageFactory writes.
 */
public class ChatMessage implements syvivel.labs.crave.chat.api.ChatMessage {
    private QBChatMessage mQBChatMessage;
    /**
     * Display-only value that stays 0 until setBackgroundColor is called.
     */
    private int mBackgroundColor;

    public ChatMessage(QBChatMessage qbChatMessage) {
        mQBChatMessage = qbChatMessage;
    }

    @Override
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    @Override
    public String getCraveUserid() {
        if (mQBChatMessage.getPropertyNames().contains("crave_id")) {
            return (String) mQBChatMessage.getProperty("crave_id");
        } else {
            return null;
        }
    }

    @Override
    public String getFullname() {
        if (mQBChatMessage.getPropertyNames().contains("full_name")) {
            return (String) mQBChatMessage.getProperty("full_name");
        } else {
            return null;
        }
    }

    @Override
    public String getImageUrl() {
        if (mQBChatMessage.getPropertyNames().contains("picture")) {
            return (String) mQBChatMessage.getProperty("picture");
        } else {
            return null;
        }
    }

    @Override
    public QBChatMessage getQBChatMessage() {
        return mQBChatMessage;
    }

    @Override
    public String getText() {
        return mQBChatMessage.getBody();
    }

    @Override
    public String getType() {
        if (mQBChatMessage.getPropertyNames().contains("type")) {
            return (String) mQBChatMessage.getProperty("type");
        } else {
            return null;
        }
    }

    public boolean isMember() {
        if (mQBChatMessage.getPropertyNames().contains("is_member")) {
            String isMember = (String) mQBChatMessage.getProperty("is_member");
            // Only the exact string "1" counts as membership, so "0" or any other value gives
            // false.
            return isMember.equals("1");
        } else {
            return false;
        }
    }

    @Override
    public void setBackgroundColor(int newColor) {
        mBackgroundColor = newColor;
    }
}
