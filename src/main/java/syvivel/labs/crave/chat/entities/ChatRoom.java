/*
 * Represents a QuickBlox group chat room identified by id and jid, with a listener for its events.
 * The room is usable only after setQBGroupChat supplies the group chat. Until then isValid is
 * false, sendMessage does nothing and getViewCount reports 0. logout drops the listener but keeps
 * the group chat.
 */
package syvivel.labs.crave.chat.entities;

import android.util.Log;

import com.quickblox.chat.QBGroupChat;

import org.jivesoftware.smack.XMPPException;

import syvivel.labs.crave.chat.api.ChatEventSource;
import syvivel.labs.crave.chat.api.Callback2;
import syvivel.labs.crave.chat.api.ChatMessage;

public class ChatRoom implements syvivel.labs.crave.chat.api.ChatRoom {
    private String mId;
    private String mJid;
    private ChatEventSource mListener;
    private QBGroupChat mQBGroupChat;

    public ChatRoom(String id, String jid, ChatEventSource listener) {
        mId = id;
        mJid = jid;
        mListener = listener;
    }

    @Override
    public ChatEventSource getChatRoomListener() {
        return mListener;
    }

    public String getId() {
        return mId;
    }

    public String getJid() {
        return mJid;
    }

    public int getMessageCount() {
        return 0;
    }

    /**
     * The view count is the number of users the group chat reports online. An XMPP failure is
     * logged and 0 is returned.
     */
    public int getViewCount() {
        int count = 0;
        try {
            if (mQBGroupChat != null) {
                count = mQBGroupChat.getOnlineUsers().size();
            }
        } catch (XMPPException e) {
            Log.e("ChatRoom", "Error: ", e);
        }
        return count;
    }

    public boolean isValid() {
        return mQBGroupChat != null;
    }

    public void logout() {
        mListener = null;
    }

    @Override
    public void sendMessage(ChatMessage chatMessage, Callback2<ChatMessage> callback) {
        // An invalid room, a null message or an empty text returns without calling the callback,
        // so callers get no notification in those cases.
        if (!isValid()) {
            return;
        }

        if (chatMessage == null || "".equals(chatMessage.getText())) {
            return;
        }

        try {
            // Only messages that carry a QBChatMessage can be sent here, and
            // FirebaseChatMessage.getQBChatMessage returns null.
            mQBGroupChat.sendMessage(chatMessage.getQBChatMessage());
            // onSuccess runs on the calling thread; wrapping the callback in ChatCallback moves it
            // to the main thread.
            callback.onSuccess(chatMessage);
        } catch (Exception e) {
            Log.e("ChatRoom", "Error: ", e);
            callback.onError(e);
        }
    }

    public void setQBGroupChat(QBGroupChat groupChat) {
       mQBGroupChat= groupChat;
    }

    @Override
    public void updateCounter(String name, FirebaseChatRoom.IncDec type) {
        // NO-OP
    }
}
