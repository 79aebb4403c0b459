/*
 * Runs a live chat room inside a fragment. onCreateView sets up the list and adapter, then connect
 * requests a token. ChatConnectCallback passes the reply to createChatService, which opens a
 * FirebaseChatConnection; its ChatAuthCallback then calls initRoom to create, join and count the
 * room. Incoming messages reach onMessageReceived, while send, like and unlike results come back
 * through small callback classes that use the fragment's package-private fields. onPause, onStop
 * and onDetach each disconnect the service, and reconnect allows up to three new connect attempts.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.chat.ChatAdapter;
import syvivel.labs.crave.chat.FirebaseChatConnection;
import syvivel.labs.crave.chat.MessageClickListener;
import syvivel.labs.crave.chat.api.ChatEventSource;
import syvivel.labs.crave.chat.api.ChatMessage;
import syvivel.labs.crave.chat.api.ChatRoom;
import syvivel.labs.crave.chat.api.ChatService;
import syvivel.labs.crave.chat.entities.ChatCallback;
import syvivel.labs.crave.chat.entities.ChatMessageFactory;
import syvivel.labs.crave.chat.entities.FirebaseChatRoom;
import syvivel.labs.crave.customviews.ProfileDialogFragment;
import syvivel.labs.crave.network.analytics.FirechatRequest;
import syvivel.labs.crave.network.callbacks.ChatHistoryResponse;
import syvivel.labs.crave.util.CraveLog;

/**
 * Chat fragment that shows messages from chat real-time channel and publishes
 * new messages.
 */
public class ChatFragment extends BaseFragment implements ChatEventSource, MessageClickListener {
    private View rootView;
    private ListView messageList;
    private String roomId;
    private String jid;
    /**
     * Package-private so the callback and listener classes in this package can use these fields
     * directly.
     */
    ChatAdapter chatAdapter;
    ChatService chatService;
    ChatEventListener eventListener;
    ChatRoom chatRoom;
    /**
     * Set to true by connect; only the error callbacks set it back to false, and reconnect starts
     * nothing while it is true.
     */
    boolean connecting = false;
    /**
     * Only incremented, never reset, so reconnect starts at most three attempts over the
     * fragment's life.
     */
    private int reconnectAttempts;
    /**
     * Set once checkChatSize has reported an overflow, so onMessagesOverflow fires at most once.
     */
    private boolean scrollChecked = false;

    private void connect() {
        connecting = true;
        // The reply goes to ChatConnectCallback, which hands it to createChatService; when the
        // fragment is not attached, requestData reports an error to that callback instead.
        requestData(FirechatRequest.create(), new ChatConnectCallback(this));
    }

    /**
     * The join result goes to JoinRoomCallback, wrapped in a ChatCallback.
     */
    private void joinRoom(ChatRoom room) {
        chatService.connect(room, new ChatCallback(new JoinRoomCallback(this)));
    }

    private void setupListeners() {
    }

    /**
     * The event listener is set on the instance, not stored in the arguments, so an instance the
     * system rebuilds from its arguments has no listener.
     */
    public static ChatFragment newInstance(String roomId, String jid, ChatEventListener eventListener) {
        Bundle args = new Bundle();
        args.putString("jid", jid);
        args.putString("id", roomId);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        fragment.setEventListener(eventListener);
        return fragment;
    }


    void createChatService(ChatHistoryResponse response) {
        // Needs rootView for its context, so it must run after onCreateView; the ChatAuthCallback
        // passed here later calls initRoom.
        chatService = new FirebaseChatConnection(rootView.getContext(), CraveApplication.getFirebaseRef(), roomId, response.getToken(), new ChatAuthCallback(this));
        ((FirebaseChatConnection)chatService).setCounterListener(new ChatCounterListener(this));
    }


    final void refreshMessages() {
        // View.post runs the adapter notification on the view's UI thread.
        rootView.post(new NotifyDataSetChangedRunnable(this));
    }

    /**
     * Estimates content height as the first visible row's height times the item count. E.g.
     * 40-pixel rows, 12 items and a 400-pixel list give 480 >= 400, so the listener gets
     * onMessagesOverflow once. Does nothing when the list has no child or after the first report.
     */
    final void checkChatSize() {
        if (messageList != null && !scrollChecked) {
            int firstVisible = messageList.getFirstVisiblePosition();
            View first = messageList.getChildAt(firstVisible - messageList.getFirstVisiblePosition());
            if (first != null) {
                int ih = first.getHeight();
                int lh = messageList.getHeight();
                if (ih * chatAdapter.getCount() >= lh) {
                    Log.d("ChatFragment", "checkChatSize: need scrolling");
                    scrollChecked = true;
                    if (eventListener != null) {
                        eventListener.onMessagesOverflow();
                    }
                }
            }
        }
    }

    private void sendMessage(String text) {
        ChatMessage msg = ChatMessageFactory.create(text);
        // Empty text, or a room that initRoom has not yet created, sends nothing; the message
        // object is built either way.
        if (!"".equals(text) && chatRoom != null) {
            chatRoom.sendMessage(msg, new MessageSendCallback(this));
        }
    }

    private void showUserProfile(ChatMessage message) {
        ProfileDialogFragment profile = ProfileDialogFragment.newInstance(
                message.getCraveUserid(), message.getFullname(), message.getImageUrl());
        profile.show(getChildFragmentManager(), "t");
    }

    /**
     * A message can be sent once initRoom has created the room.
     */
    public boolean canSend() {
        return chatRoom != null;
    }

    /**
     * Like and unlike messages are dropped without notice before initRoom has created the room.
     */
    public void sendLike() {
        if (chatRoom != null) {
            chatRoom.sendMessage(ChatMessageFactory.createLikeMessage(), new LikeCallback(this));
        }
    }

    public void sendUnlike() {
        if (chatRoom != null) {
            chatRoom.sendMessage(ChatMessageFactory.createUnLikeMessage(), new UnlikeCallback(this));
        }
    }

    /**
     * Disconnects from the chat service and connects again, for at most three attempts,
     * unless a connection is already in progress.
     */
    public void reconnect() {
        disconnectService();
        if (reconnectAttempts < 3 && !connecting) {
            reconnectAttempts++;
            CraveLog.logMessage("Reconnecting to chat service. Try: " + reconnectAttempts);
            connect();
        }
    }

    public void disconnectService() {
        if (chatService != null) {
            chatService.disconnect();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chat, null);
        jid = getArguments().getString("jid");
        roomId = getArguments().getString("id");
        messageList = (ListView) rootView.findViewById(R.id.list);
        chatAdapter = new ChatAdapter(rootView.getContext(), this);
        chatAdapter.setChangeListener(new ChatReadyListener(this));
        messageList.setAdapter(chatAdapter);
        messageList.setOnTouchListener(new ChatTouchListener(this));
        setupListeners();
        connect();
        return rootView;
    }

    public void onTextSubmitted(String text) {
        String message = text;
        // Messages are cut to their first 60 characters; e.g. a 75-character text sends characters
        // 0 to 59.
        if (message.length() > 60) {
            message = message.substring(0, 60);
        }
        sendMessage(message);
    }

    /**
     * Called by ChatAuthCallback after authentication succeeds; it replaces chatService with the
     * given connection and builds the room with this fragment as its event source.
     */
    public void initRoom(ChatService firechat) {
        this.chatService = firechat;
        this.chatRoom = new FirebaseChatRoom(chatService.getFirebase(), roomId, this);
        // The room object is always created. It is joined, and the viewer counter raised, only
        // while isAdded() holds.
        if (isAdded()) {
            joinRoom(chatRoom);
            chatRoom.updateCounter("viewers_count", FirebaseChatRoom.IncDec.INC);
        }
    }

    @Override
    public void onMessageClick(ChatMessage message) {
        // Clicks on the current user's own messages open no profile.
        if (message != null && !message.getCraveUserid().equals(CraveApplication.getSession().getUserId())) {
            showUserProfile(message);
        }
    }

    @Override
    public void onMessageReceived(ChatMessage message) {
        if (message != null) {
            // Like and unlike notifications go to the listener and are never added to the list;
            // every other type is added to the adapter. A like notification is reported as
            // onShareClicked.
            switch (message.getType()) {
                case "user_liked_notification":
                    if (eventListener != null) {
                        eventListener.onShareClicked();
                    }
                    break;
                case "user_unliked_notification":
                    if (eventListener != null) {
                        eventListener.onUnlikedNotification();
                    }
                    break;
                default:
                    chatAdapter.addMessage(message);
                    break;
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (chatService != null) {
            chatService.disconnect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (chatService != null) {
            chatService.disconnect();
        }
    }


    @Override
    public void onPause() {
        // Disconnect is called on pause, stop and detach alike, so it can run several times while
        // the fragment is torn down.
        super.onPause();
        if (chatService != null) {
            chatService.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy, the callbacks that check eventListener for null no longer reach the
        // owner, and BaseFragment helpers find no activity services.
        eventListener = null;
        activityServices = null;
    }

    private void setEventListener(ChatEventListener eventListener) {
        this.eventListener = eventListener;
    }

}
