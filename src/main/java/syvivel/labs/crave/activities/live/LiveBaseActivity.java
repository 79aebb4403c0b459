/*
 * Shared screen for live streams. onCreate resolves the stream entity from the "entityId" intent
 * extra and finishes when it is missing or not a live event; otherwise it binds the chat views,
 * counters and listeners and installs a ChatFragment in chatFrame. The chat fragment reports
 * events through the ChatEventListener methods, which update counters through runOnUiThread or
 * delayed posts. The package-private fields are read and changed directly by the listener and
 * runnable classes in this package. Subclasses pick the layout by overriding onCommentsClicked and
 * use refreshChatFragment and showChatRetry to pass like changes on to chat.
 */
package syvivel.labs.crave.activities.live;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.ads.AdPlaybackActivity;
import syvivel.labs.crave.customviews.CustomEditText;
import syvivel.labs.crave.customviews.FloatingErrorMessage;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.fragments.ChatEventListener;
import syvivel.labs.crave.fragments.ChatFragment;
import syvivel.labs.crave.util.EntityRegistry;

public class LiveBaseActivity extends AdPlaybackActivity implements ChatEventListener {

    protected FrameLayout   chatFrame;
    protected StreamEntity  entity;
    protected LiveEvent     liveEntity;

    ChatFragment            chatFragment;
    private FloatingErrorMessage errorMessage;
    TextView                viewersCountView;
    TextView                messagesCountView;
    TextView                likesCountView;
    CustomEditText          chatEditText;
    private Button          sendButton;
    private ImageView       chatButton;

    /**
     * Local like total: seeded from the entity in onCreate, replaced by onLikeCountChanged, and
     * stepped by one in onShareClicked and onUnlikedNotification.
     */
    private long            likesCount;

    View                    chatThumb;
    ImageView               chatThumbImage;
    View focusGrabber;

    /**
     * These three flags are written by ChatFocusListener, onMessagesOverflow and
     * ChatThumbDragListener, and together decide when the thumb handle may be shown or hidden.
     */
    boolean inputFocused = false;
    boolean chatReady = false;
    boolean thumbDragging = false;

    private void showChatError() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new ChatErrorRunnable(this));
    }

    private void setupChatThumb() {
        // Installs the drag handler, then a layout listener that sets the thumb to half its
        // parent's height after the first layout.
        chatThumb.setOnTouchListener(new ChatThumbDragListener(this));
        resizeChatThumb();
    }

    private void resizeChatThumb() {
        chatThumb.getViewTreeObserver().addOnGlobalLayoutListener(new ChatThumbLayoutListener(this));
    }

    void scheduleThumbHide() {
        // Each call posts a new hide for 3000 ms later and earlier posts stay pending, so after
        // several calls the first pending one fires first unless a drag is in progress.
        new Handler().postDelayed(new ChatThumbHideRunnable(LiveBaseActivity.this),3000);
    }

    @Override
    public void onMessagesOverflow() {
        // Marks chat ready; the handle is shown now only when the input is not focused, otherwise
        // ChatFocusListener shows it when focus leaves.
        chatReady = true;
        if (!inputFocused && chatThumbImage != null) {
            chatThumbImage.setVisibility(View.VISIBLE);
            scheduleThumbHide();
            chatFrame.invalidate();
        }
    }

    @Override
    public void onUserTouch() {
        if (!inputFocused && chatReady && chatThumbImage != null) {
            chatThumbImage.setVisibility(View.VISIBLE);
            scheduleThumbHide();
        }
    }

    @Override
    public void onViewerCountChanged(long count) {
        runOnUiThread(new ViewersCountUpdater(this, count));
    }

    @Override
    public void onLikeCountChanged(long count) {
        // Stores the reported total so later local increments and decrements start from it.
        likesCount = count;
        runOnUiThread(new LikesCountUpdater(this, count));
    }

    @Override
    public void onFollowerCountChanged(long count) {
        runOnUiThread(new MessagesCountUpdater(this, count));
    }

    @Override
    public void onConnectionError() {
        showChatError();
    }

    @Override
    public void onShareClicked() {
        // Adds one to the local total and writes it 100 ms later; 41 becomes 42. The text is built
        // here, so the updater shows this value even if the total changes before it runs.
        likesCount++;
        final String likesText = Long.toString(likesCount);
        likesCountView.postDelayed(new LikesIncrementUpdater(this, likesText), 100);
    }

    @Override
    public void onUnlikedNotification() {
        // Mirror of onShareClicked: subtracts one and writes the new text 100 ms later, so 42
        // shows as 41.
        likesCount--;
        final String likesText = Long.toString(likesCount);
        likesCountView.postDelayed(new LikesDecrementUpdater(this, likesText), 100);
    }

    /**
     * Layout id passed to setContentView in onCreate; LiveViewerActivity overrides it to use its
     * own layout.
     */
    protected int onCommentsClicked() {
        return R.layout.activity_live;
    }

    protected void showChatInput() {
        chatEditText.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
    }

    protected void hideChatInput() {
        chatEditText.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
    }

    protected void toggleChat() {
        // Hiding also hides the keyboard and the input; showing restores the handle only when
        // chatReady is set, and each branch sets its own chat button image.
        if (chatFrame.getVisibility() == View.VISIBLE) {
            chatButton.setImageResource(R.drawable.media_comment_selector);
            chatFrame.setVisibility(View.GONE);
            chatThumb.setVisibility(View.GONE);
            hideKeyboard();
            hideChatInput();
        }
        else {
            chatFrame.setVisibility(View.VISIBLE);
            chatThumb.setVisibility(View.VISIBLE);
            showChatInput();
            if (chatReady) {
                chatThumbImage.setVisibility(View.VISIBLE);
                scheduleThumbHide();
            }
            chatButton.setImageResource(R.drawable.chat_view_comment_button_selector);
        }
    }

    protected ChatFragment getChatFragment() {
        return chatFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before any findViewById call below.
        setContentView(onCommentsClicked());

        entity = EntityRegistry.getItem(getIntent().getStringExtra("entityId"));
        // finish() only schedules closing, so onCreate returns here.
        if (entity == null) {
            finish();
            return;
        }
        // Only media whose type is "live" is cast to LiveEvent; any other type leaves liveEntity
        // null, and the activity finishes below.
        if (entity != null && entity.getMedia() != null && "live".equals(entity.getMedia().getType())) {
            liveEntity = (LiveEvent) entity.getMedia();
        }
        if (liveEntity == null) {
            finish();
            return;
        }

        findViewById(R.id.backBtn).setOnClickListener(new BackClickListener(this));

        errorMessage = (FloatingErrorMessage)findViewById(R.id.floatingError);
        chatButton = (ImageView)findViewById(R.id.chatBtn) ;
        chatFrame = (FrameLayout)findViewById(R.id.chatFrame);
        chatThumb = findViewById(R.id.chatThumb);
        chatThumbImage = (ImageView)findViewById(R.id.chatThumbImage);
        setupChatThumb();

        focusGrabber = findViewById(R.id.focus_grabber);
        messagesCountView = (TextView)findViewById(R.id.messagesCount);
        viewersCountView = (TextView)findViewById(R.id.viewersCount);
        likesCountView = (TextView)findViewById(R.id.likesCount);

        chatEditText = (CustomEditText)findViewById(R.id.chatEditText);
        chatEditText.setOnFocusChangeListener(new ChatFocusListener(this));
        chatEditText.setOnKeyboardHiddenListener(new KeyboardHiddenCallback(this));

        sendButton = (Button)findViewById(R.id.sendBtn);
        sendButton.setOnClickListener(new SendClickListener(this));

        // Seeds the local like total from the entity so increments and decrements start from the
        // stored count.
        likesCount = entity.getLikeCount();
        final String likesText = Long.toString(likesCount);
        likesCountView.setText(likesText);

        chatButton.setOnClickListener(new ChatToggleClickListener(this));

        // The activity passes itself, the ChatEventListener, along with the room id and JID taken
        // from the live event.
        chatFragment = ChatFragment.newInstance(liveEntity.getRoomId(),
                                                liveEntity.getRoomJid(),
                                                this);
        getSupportFragmentManager().beginTransaction().replace(R.id.chatFrame, chatFragment).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // chatFragment is still null when onCreate returned early for a missing or non-live
        // entity.
        if (chatFragment != null) {
            chatFragment.disconnectService();
        }
    }

    protected FloatingErrorMessage getErrorMessage() {
        return errorMessage;
    }

    /**
     * Forwards to chatFragment.sendLike; called by the unlike callbacks after a successful request
     * and needs onCreate to have completed.
     */
    protected void refreshChatFragment() {
        chatFragment.sendLike();
    }

    /**
     * Forwards to chatFragment.sendUnlike; called by the like callbacks after a successful
     * request.
     */
    protected void showChatRetry() {
        chatFragment.sendUnlike();
    }
}
