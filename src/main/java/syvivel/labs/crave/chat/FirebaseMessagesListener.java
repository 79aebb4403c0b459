/*
 * Converts each child added under the room's message query into a FirebaseChatMessage and hands it
 * to the room's event source. Edits, removals, moves and cancellation are ignored.
 */
package syvivel.labs.crave.chat;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;

import syvivel.labs.crave.chat.api.ChatRoom;
import syvivel.labs.crave.chat.entities.FirebaseChatMessage;

class FirebaseMessagesListener implements ChildEventListener {
    final FirebaseChatConnection connection;
    final ChatRoom room;

    FirebaseMessagesListener(FirebaseChatConnection connection, ChatRoom room) {
        this.connection = connection;
        this.room = room;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChild) {
        // The message is deserialized even when no event source is set; in that case it is
        // dropped.
        FirebaseChatMessage message = dataSnapshot.getValue(FirebaseChatMessage.class);
        if (this.room.getChatRoomListener() != null) {
            this.room.getChatRoomListener().onMessageReceived(message);
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {

    }
}
