/*
 * Forwards the messages_count value from Firebase to the connection's counter listener whenever
 * that value changes.
 */
package syvivel.labs.crave.chat;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

class MessagesCountListener implements ValueEventListener {
    final FirebaseChatConnection connection;

    MessagesCountListener(FirebaseChatConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onCancelled(FirebaseError error) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        // A missing node sends nothing. The cast expects a whole number delivered as Long.
        if (snapshot.getValue() != null) {
            final long count = (Long)snapshot.getValue();
            if (connection.counterListener != null) {
                connection.counterListener.onMessagesCount(count);
            }
        }
    }
}
