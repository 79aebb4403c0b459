/*
 * Chat message for the Firebase backend, filled through setters by ChatMessageFactory and pushed
 * as a value by FirebaseChatRoom. Its getters define the fields written to Firebase, and getTime
 * supplies the server timestamp marker rather than a stored time.
 */
package syvivel.labs.crave.chat.entities;

import com.firebase.client.ServerValue;
import com.quickblox.chat.model.QBChatMessage;

import java.util.Map;

import syvivel.labs.crave.chat.api.ChatMessage;

public class FirebaseChatMessage implements ChatMessage {
    private String text;
    private String imageUrl;
    private String fullname;
    private String craveUserid;
    private Long time;
    private int backgroundColor;
    /**
     * Defaults to false. ChatMessageFactory never calls setIsMember, so its messages are
     * non-members unless a caller sets this.
     */
    private boolean member = false;
    private String type;

    public FirebaseChatMessage() {
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getCraveUserid() {
        return craveUserid;
    }

    @Override
    public String getFullname() {
        return fullname;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public QBChatMessage getQBChatMessage() {
        // No QuickBlox message backs this type, so QB-only paths such as ChatRoom.sendMessage
        // cannot use it.
        return null;
    }

    @Override
    public String getText() {
        return text;
    }

    // Server-side timestamp placeholder, filled in by Firebase when the message is written.
    public Map<String, String> getTime() { return ServerValue.TIMESTAMP; }

    @Override
    public String getType() {
        return type;
    }

    public boolean isMember() {
        return member;
    }

    @Override
    public void setBackgroundColor(int newColor) {
        backgroundColor = newColor;
    }

    public void setCraveUserId(String id) {
        craveUserid = id;
    }

    public void setFullName(String name) {
        fullname = name;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setIsMember(boolean isMember) {
        member = isMember;
    }

    public void setText(String message) {
        text = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
