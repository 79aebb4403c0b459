/*
 * Chat room backed by a Firebase reference. Sending pushes regular and join messages under a
 * messages child and raises a messages_count counter through a transaction. The id, jid, count and
 * validity accessors return fixed values, and the QuickBlox setter is ignored. logout clears both
 * the listener and the Firebase reference, after which sends push nothing and counter updates are
 * skipped.
 */
package syvivel.labs.crave.chat.entities;

import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.MutableData;
import com.firebase.client.Transaction;
import com.quickblox.chat.QBGroupChat;

import syvivel.labs.crave.chat.api.ChatEventSource;
import syvivel.labs.crave.chat.api.Callback2;
import syvivel.labs.crave.chat.api.ChatMessage;
import syvivel.labs.crave.chat.api.ChatRoom;

public class FirebaseChatRoom implements ChatRoom {
    private String mId;
    private ChatEventSource mListener;
    private Firebase mFirebase;

    /**
     * Direction for updateCounter: INC adds one and DEC subtracts one.
     */
    public enum IncDec {
        INC,
        DEC
    }

    public FirebaseChatRoom(Firebase firebase, String id, ChatEventSource listener) {
        mId = id;
        mListener = listener;
        mFirebase = firebase;
    }

    @Override
    public ChatEventSource getChatRoomListener() {
        return mListener;
    }

    public String getId() {
        return null;
    }

    public String getJid() {
        return null;
    }

    public int getMessageCount() {
        return 0;
    }

    public int getViewCount() {
        return 0;
    }

    public boolean isValid() {
        return false;
    }

    public void logout() {
        mListener = null;
        mFirebase = null;
    }

    @Override
    public void sendMessage(ChatMessage chatMessage, Callback2<ChatMessage> callback) {
        // Like and unlike messages are neither pushed nor counted, yet the callback still gets
        // onSuccess, as it also does after logout.
        if (mFirebase != null &&
                (ChatMessageFactory.MESSAGE_TYPE_REGULAR.equals(chatMessage.getType()) ||
                        ChatMessageFactory.MESSAGE_TYPE_JOIN.equals(chatMessage.getType()))) {

            // push() creates a child with a unique, time-ordered key, so each message is appended
            // instead of overwriting an earlier one.
            mFirebase.child("messages").push().setValue(chatMessage);
            updateCounter("messages_count", IncDec.INC);
        }
        callback.onSuccess(chatMessage);
    }

    public void setQBGroupChat(QBGroupChat groupChat) {
        // NO-OP
    }

    @Override
    public void updateCounter(String name, IncDec type) {
        if (mFirebase != null) {
            final IncDec idmType = type;
            // A transaction keeps concurrent clients from losing updates to the same counter, and
            // Firebase may rerun doTransaction with fresh data.
            mFirebase.child(name).runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData currentData) {
                    // A missing counter starts at 1 on INC and stays absent on DEC. Otherwise the
                    // stored Long moves by one, for example 5 becomes 6 on INC or 4 on DEC.
                    if (currentData.getValue() == null && idmType == IncDec.INC) {
                        currentData.setValue(1);
                    } else {
                        if (idmType == IncDec.INC) {
                            currentData.setValue((Long) currentData.getValue() + 1);
                        } else {
                            if (currentData.getValue() != null) {
                                currentData.setValue((Long) currentData.getValue() - 1);
                            }
                        }
                    }
                    return Transaction.success(currentData);
                }

                @Override
                public void onComplete(FirebaseError firebaseError, boolean committed, DataSnapshot currentData) {
                    // Transaction completed
                    if (firebaseError != null) {
                        Log.e("FireBaseChatRoom", "Firebase counter increment failed.");
                    } else {
                        Log.i("FireBaseChatRoom", "Firebase counter increment succeeded.");
                    }
                }
            });
        }
    }
}
