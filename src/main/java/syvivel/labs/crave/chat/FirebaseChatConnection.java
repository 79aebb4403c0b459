/*
 * Manages the live link to one chat room in a Firebase database. The constructor builds a
 * reference from the API key and room id, then authenticates with the custom token if one is
 * given. connect attaches value listeners for the like, viewer and message counters and a child
 * listener for the newest messages. disconnect decrements the viewer count, logs the room out,
 * detaches those listeners and clears the reference. The listeners report back through
 * counterListener and the room's event source.
 */
package syvivel.labs.crave.chat;

import android.content.Context;
import android.text.TextUtils;

import com.firebase.client.AuthData;
import com.firebase.client.ChildEventListener;
import com.firebase.client.Firebase;
import com.firebase.client.ValueEventListener;

import syvivel.labs.crave.chat.api.Callback2;
import syvivel.labs.crave.chat.api.ChatCounterCallback;
import syvivel.labs.crave.chat.api.ChatRoom;
import syvivel.labs.crave.chat.api.ChatService;
import syvivel.labs.crave.chat.entities.FirebaseChatRoom;

public class FirebaseChatConnection implements ChatService {
    /**
     * Read by the three counter listeners; while it is null, counter updates are dropped.
     */
    ChatCounterCallback counterListener;
    private Firebase firebase;
    private String authToken;
    private String roomId;
    /**
     * Holds two format slots until the constructor replaces it with the filled-in room path.
     */
    private String roomUrlFormat = "https://crave-chat.firebaseio.com/%s/chatrooms/%s";
    private FirebaseChatRoom chatRoom;
    private ValueEventListener viewersCountListener;
    private ValueEventListener likeCountListener;
    private ValueEventListener messagesCountListener;
    private ChildEventListener messagesListener;

    public FirebaseChatConnection(final Context context, final String apiKey, final String roomId, final String token, final Callback2<AuthData> authCallback) {
        Firebase.setAndroidContext(context);
        this.roomUrlFormat = String.format(this.roomUrlFormat, apiKey, roomId);
        this.firebase = new Firebase(this.roomUrlFormat);
        this.authToken = token;
        this.roomId = roomId;
        // With a null or empty token, no login is attempted and authCallback is never called.
        if (!TextUtils.isEmpty(this.authToken)) {
            this.firebase.authWithCustomToken(this.authToken, new AuthCallbackAdapter(this, authCallback));
        }
    }

    @Override
    public void disconnect() {

        if (chatRoom != null) {
            chatRoom.updateCounter("viewers_count", FirebaseChatRoom.IncDec.DEC);
            chatRoom.logout();
            chatRoom = null;
        }

        if (firebase != null) {

            if (messagesListener != null) {
                // Detached through a query built exactly as in connect, limitToLast(10) on
                // messages.
                firebase.child("messages").limitToLast(10).removeEventListener(messagesListener);
            }

            if (messagesCountListener != null) {
                firebase.child("messages_count").removeEventListener(messagesCountListener);
            }

            if (likeCountListener != null) {
                firebase.child("like_count").removeEventListener(likeCountListener);
            }

            if (viewersCountListener != null) {
                firebase.child("viewers_count").removeEventListener(viewersCountListener);
            }

            firebase = null;
        }
        // Cleared last, so any counter callback that arrives after this point is ignored.
        counterListener = null;
    }

    public void setCounterListener(ChatCounterCallback counterListener) {
        this.counterListener = counterListener;
    }

    @Override
    public void connect(ChatRoom room, Callback2<ChatRoom> callback) {

        if (room instanceof FirebaseChatRoom) {
            // Only a FirebaseChatRoom is kept. With any other room, disconnect does no viewer
            // decrement or logout.
            chatRoom = (FirebaseChatRoom) room;
        }

        likeCountListener = new LikeCountListener(this);
        // firebase must still be non-null here, so connect has to come before disconnect.
        firebase.child("like_count").addValueEventListener(likeCountListener);

        viewersCountListener = new ViewersCountListener(this);
        firebase.child("viewers_count").addValueEventListener(viewersCountListener);

        messagesCountListener = new MessagesCountListener(this);
        firebase.child("messages_count").addValueEventListener(messagesCountListener);

        messagesListener = new FirebaseMessagesListener(this, room);
        firebase.child("messages").limitToLast(10).addChildEventListener(messagesListener);

        // Success is reported at once, before any data arrives.
        callback.onSuccess(room);
    }

    @Override
    public Firebase getFirebase() {
        return firebase;
    }
}
