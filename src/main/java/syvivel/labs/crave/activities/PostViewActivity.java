/*
 * Shows one post with its comments in a list and lets the user write a comment with an optional
 * photo. onCreate reads the post id from the intent. It takes the entity from EntityRegistry or
 * requests it with ContentDetailsRequest. setupStream then builds the post header and the comment
 * adapter, and starts the first fetch through the PhotoUploader held in commentController. That
 * controller reports back through callbacks such as onLoadStarted, onCommentsLoaded,
 * onPostStarted, onCommentPosted, onPostError and the upload callbacks, which switch the list and
 * pull-to-refresh indicators and reset the composer. Photos picked from gallery, camera or search
 * come back in onActivityResult and are attached and uploaded at once.
 */
package syvivel.labs.crave.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.splay.jockiboijonna.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.actions.PhotoUploader;
import syvivel.labs.crave.actions.PostActionsController;
import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.adapter.CommentCardsAdapter;
import syvivel.labs.crave.activities.uploadcontent.PostReportActivity;
import syvivel.labs.crave.customviews.AttachmentContainerView;
import syvivel.labs.crave.customviews.CardPostView;
import syvivel.labs.crave.customviews.CustomEditText;
import syvivel.labs.crave.customviews.StreamListView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.StreamEntityList;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Repost;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.listeners2.ShareCallback;
import syvivel.labs.crave.listeners3.EntityActionCallbacks;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.util.CameraIntentHelper;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;

public class PostViewActivity extends CraveStreamActivity implements EntityListener, ShareCallback, AccountCallback, EntityActionCallbacks {

    //region properties
    CommentCardsAdapter commentAdapter;
    /**
     * Fetches, refreshes and posts comments for streamId and uploads attached photos; its results
     * come back through this activity's callback methods.
     */
    PhotoUploader commentController;
    /**
     * The shown post. It is null until found in EntityRegistry or loaded, and it is replaced by
     * the updated entity after each posted comment.
     */
    StreamEntity streamEntity;
    /**
     * Set from streamEntity in setupStream; every commentController call passes it, so those calls
     * only make sense after setup.
     */
    String streamId;

    /**
     * Request codes matched in onActivityResult: 1 for gallery, 2 for camera, 3 for search. They
     * must stay distinct so each result reaches its own branch.
     */
    static int galleryRequestCode = 1;
    static int cameraRequestCode = 2;
    static int searchRequestCode = 3;
    //endregion

    //region properties
    private boolean showKeyboard;
    private CustomEditText commentEditText;
    private StreamListView listView;
    CameraIntentHelper mediaPicker;

    LinearLayout attachmentsContainer;
    /**
     * Preview of the latest attachment. onUploadProgress and onPhotoUploaded update it, so they
     * expect attachFile to have run first.
     */
    private AttachmentContainerView attachmentPreview;

    private SwipeRefreshLayout refreshLayout;
    private Toolbar toolbar;
    private View postHeaderView;
    private View commentsFooterView;
    private View attachmentOptionsView;
    private PostActionsController actionHandler;
    private ImageButton attachButton;
    //endregion

    protected void onShareClicked() {
        // Toggles the attachment options panel. If it is open it closes; if it is closed it opens
        // and the attach button turns 45 degrees, which hideAttachmentOptions turns back to 0.
        if (attachmentOptionsView.getVisibility() == View.VISIBLE)
            hideAttachmentOptions();
        else {
            attachButton.animate().rotation(45.0f).start();
            attachmentOptionsView.setVisibility(View.VISIBLE);
        }

    }

    final void hideAttachmentOptions() {
        attachButton.animate().rotation(0).start();
        attachmentOptionsView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_view);
        actionHandler = new PostActionsController(this);
        commentController = new PhotoUploader(this);
        Intent startIntent = getIntent();

        // The empty if-branch means only a missing or empty stream_entity extra leads to the log
        // line and finish.
        if (startIntent.hasExtra("stream_entity") && !TextUtils.isEmpty(startIntent.getStringExtra("stream_entity"))) {
        } else {
            Log.i("PostViewActivity", "Can't find StreamEntity id");
            finish();
        }

        // With the report_json flag, PostReportActivity opens on top for the same post id;
        // createIntent there may return null, hence the check.
        if(getIntent().getBooleanExtra("report_json", false)) {
            Intent reportIntent = PostReportActivity.createIntent(this, getIntent()
                    .getStringExtra("stream_entity"));
            if (reportIntent != null) {
                startActivity(reportIntent);
            }
        }

        // mediaPicker keeps the photo path that the camera and search branches of onActivityResult
        // read back.
        mediaPicker = new CameraIntentHelper(this);
        setupAttachmentOptions();

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        listView = (StreamListView) findViewById(R.id.listItems);
        listView.setBackgroundColor(getResources().getColor(R.color.cards_stream_bg));
        listView.setToolbar(toolbar);

        commentEditText = (CustomEditText) findViewById(R.id.editNewPost);
        commentEditText.setOnKeyboardHiddenListener(new PostViewCloseListener(this));
        attachmentsContainer = (LinearLayout)findViewById(R.id.uploadAttachments);

        ImageButton buttonBack = (ImageButton) findViewById(R.id.btnBack);
        buttonBack.setOnClickListener(new PostViewCloseClickListener(this));

        attachButton = (ImageButton) findViewById(R.id.btnAttach);
        attachButton.setOnClickListener(new PostViewCommentsClickListener(this));

        Button mButtonPost = (Button) findViewById(R.id.btnPost);
        mButtonPost.setOnClickListener(new PostViewActionClickListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // The refresh spinner starts 80 dp from the top, converted to pixels by Helpers.dpToPx.
        refreshLayout.setProgressViewOffset(false, 0, Helpers.dpToPx(this, 80));
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        refreshLayout.setOnRefreshListener(new PostViewRefreshListener(this));

        showKeyboard = getIntent().getBooleanExtra("show_keyboard", false);
        String streamIntent = getIntent().getStringExtra("stream_entity");

        // A cached entity lets loadStreamEntity skip the network request and set up the stream at
        // once.
        streamEntity = EntityRegistry.getItem(streamIntent);

        loadStreamEntity(streamIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists only after setupStream, which may wait on the network load, so it can
        // still be null here.
        if(commentAdapter != null)
            commentAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the list as fetching, then sends the composer text as a post under streamId unless an
     * upload is still running. The fetching flag stays on until a callback such as onCommentPosted
     * or onError clears it.
     */
    final void loadMoreComments() {
        listView.setFetching(true);
        if (!commentController.isUploading())
            commentController.post(streamId, commentEditText.getText().toString());
    }

    final void setupStream() {
        streamId = streamEntity.getEntityId();
        listView.setFetchMoreItemsListener(new PostViewReloadListener(this));
        refreshPostHeader();
        commentAdapter = new CommentCardsAdapter(this, new ArrayList<>(), this, this);
        // Item type 2 gets an adapter without action buttons. The same value decides the branches
        // in onEdit, onPublished and onEntityDeleted.
        if (2 == streamEntity.getItemType()) {
            commentAdapter.hideActions();
        }

        listView.setAdapter(commentAdapter);

        if (showKeyboard) {
            commentEditText.requestFocus();
        }

        // Asks for the first page; it arrives in onCommentsLoaded, which appends it.
        commentController.fetch(streamId);
    }

    /**
     * Empties the comments and fetches them again from the first page.
     */
    final void refreshStream() {
        // Needs setupStream to have run first, since both commentAdapter and streamId come from
        // there.
        commentAdapter.clear();
        commentController.refresh(streamId);
    }

    private void loadStreamEntity(String id) {
        if (streamEntity == null) {
            // On a registry miss the details are requested with PostViewLoadCallback, and
            // setupStream is not called here.
            sendRequest(ContentDetailsRequest.create(id), new PostViewLoadCallback(this, id));
        } else {
            setupStream();
        }
    }

    /**
     * Returns the composer to empty: keyboard down, attachment gone, focus and text cleared. It
     * runs after a successful post and after a post error.
     */
    private void resetComposer() {
        hideKeyboard();
        clearAttachments();
        if (commentEditText != null) {
            commentEditText.clearFocus();
            commentEditText.setText("");
        }
    }

    private void clearAttachments() {
        if (attachmentsContainer != null) {
            attachmentsContainer.removeAllViews();
            attachmentsContainer.setVisibility(View.GONE);
        }

        // Also clears the photo URL held by commentController, not just the preview views.
        commentController.setPhotoUrl((String)null);
    }

    @Override
    public void onDelete(StreamEntity entity) {
        onDeleteRequested(entity, this);
    }

    @Override
    public void onPublish(StreamEntity entity) {
        onPublishRequested(entity, this);
    }

    private void showPublishError(Exception exception) {
        Log.e("postPublish", "Error post publish comment: ", exception);
        Helpers.showThreeButtonDialog(this, R.string.error_title_oops, R.string.general_request_error, R.string.error_ok, null);
        resetComposer();
    }

    @Override
    public void onEdit(StreamEntity entity) {
        // Only item type 2 opens for editing; requests for other types are ignored.
        if (entity.getItemType() == 2) {
            openPost(entity);
        }
    }

    @Override
    public void onBlock(StreamEntity entity) {
        onBlockRequested(entity, this);
    }

    @Override
    public void onReport(StreamEntity entity) {

    }

    @Override
    public void onView(StreamEntity entity) {
        openUrl(entity);
    }

    @Override
    public void onShare(StreamEntity entity) {
        openPostDetails(entity);
    }

    @Override
    public void onPostStarted() {
        // Only emptied, not fetched: a page asked for now could answer after the post with the rows from before it, and
        // the post's own refresh (onCommentPosted) would be dropped while it is in flight.
        commentAdapter.clear();
        listView.setFetching(true);
    }

    private void refreshPostHeader() {
        // The old header and footer are removed first, so repeated calls, as after each posted
        // comment, do not stack them.
        listView.removeFooterView(commentsFooterView);
        listView.removeHeaderView(postHeaderView);
        // The header is rebuilt from the current streamEntity, so a changed comment count or
        // content shows.
        CardPostView cardPost = new CardPostView(this, streamEntity, this);
        postHeaderView = cardPost.getPostView();
        listView.addHeaderView(postHeaderView);
        listView.setHeaderDividersEnabled(false);
        // The comments footer is added only when the post has at least one comment; with 0 it is
        // left out.
        if (streamEntity.getCommentCount() > 0) {
            commentsFooterView = LayoutInflater.from(getBaseContext())
                    .inflate(R.layout.comments_footer_cards, null);
            listView.addFooterView(commentsFooterView);
        }
    }

    @Override
    public void onCommentPosted(List<String> comments, StreamEntity newStreamEntity) {
        // A null list keeps the current rows.
        if (comments != null) {
            commentAdapter.replaceItems(comments);
        }
        listView.setFetching(false);
        refreshLayout.setRefreshing(false);
        listView.smoothScrollToPosition(0);
        resetComposer();

        // The new entity is stored back in EntityRegistry, the same store onCreate reads from, and
        // then the header and the comments are rebuilt from it.
        streamEntity = newStreamEntity;
        EntityRegistry.putItem(newStreamEntity);
        refreshPostHeader();
        refreshStream();
    }

    @Override
    public void onCommentsLoaded(StreamEntityList entities) {
        listView.setFetching(false);
        refreshLayout.setRefreshing(false);
        // Pages are appended, unlike onCommentPosted, which replaces the rows.
        if (entities != null) {
            commentAdapter.addItems(entities.getEntityIds());
        }
    }


    @Override
    public void onError(Exception ex) {
        // Only the indicators are reset; rows already shown stay.
        listView.setFetching(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadStarted() {
        listView.setFetching(true);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onColab(StreamEntity entity) {
        // getMedia must return a Repost for this entity, or the cast throws ClassCastException.
        onRepostOpened(entity, (Repost) entity.getMedia());
    }

    @Override
    public void openOption(StreamEntity entity, LiveEvent content) {
        onLiveEventOpened(entity, content);
    }

    @Override
    public void answerOption(StreamEntity entity, Media content) {
        onMediaOpened(entity, content);
    }

    @Override
    public void videoOption(StreamEntity entity, Video content) {
        onVideoOpened(entity, content);
    }

    @Override
    public void reportOption(StreamEntity entity, Collab collab) {
        onCollabOpened(entity, collab);
    }

    @Override
    public void actionOption(StreamEntity entity, Link linkLink) {
        onLinkOpened(entity, linkLink);
    }

    @Override
    public void onPublished(StreamEntity entity) {
        // For item type 2 the comment list is emptied and fetched again from the first page; any
        // other type closes the screen.
        if(entity.getItemType() == 2) {
            commentAdapter.clear();
            commentController.refresh(streamId);
        } else {
            finish();
        }
    }

    @Override
    public void onUpdated(StreamEntity entity) {
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitVote(CollectionAdapter adapter, StreamEntity entity, Content collectionOption, String expandBlock) {

    }

    @Override
    public void onEntityBlocked(StreamEntity entity) {
        finish();
    }

    @Override
    public void openEntityProfile(StreamEntity entity) {
        // Shares the entity's share link as text rather than opening a profile.
        Helpers.shareText(PostViewActivity.this, entity.getShareLink());
    }

    @Override
    public void onFooterRefresh() {
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLikedChanged(StreamEntity entity, boolean isChecked) {
        actionHandler.toggleLike(entity, isChecked);
    }

    @Override
    public void onEntityDeleted(StreamEntity entity) {
        // Same rule as onPublished: item type 2 reloads the comments, and other types close the
        // screen.
        if (entity.getItemType() == 2) {
            commentAdapter.clear();
            commentController.refresh(streamId);
        } else {
            finish();
        }
    }

    @Override
    public void onRepostedChanged(StreamEntity entity, boolean isChecked) {
        actionHandler.toggleRepost(PostViewActivity.this, entity, isChecked);

    }
    @Override
    public void setPosition(final StreamEntity entity, final int position) {
        voteOnPost(entity, position, PostViewActivity.this);

    }
    @Override
    public void setTag(StreamEntity entity, String tag) {
        onUserOpened(entity, tag);
    }

    @Override
    public void openSection(String entityId, UserListType listType) {
        openUsersList(entityId, listType, null);
    }

    protected void setupAttachmentClick(AttachmentContainerView container) {
        // Tapping the preview runs PostViewRemoveViewListener for that container.
        container.setOnClickListener(new PostViewRemoveViewListener(this, container));
    }

    protected void attachFile(File file) {
        // Only one attachment at a time: older previews are removed before the new one is added.
        // The upload starts at once, and its progress and completion go to attachmentPreview.
        attachmentsContainer.setVisibility(View.VISIBLE);
        attachmentPreview = new AttachmentContainerView(this);
        attachmentPreview.getMediaUploadContainer().setPhoto(file);
        attachmentsContainer.removeAllViews();
        attachmentsContainer.addView(attachmentPreview);
        setupAttachmentClick(attachmentPreview);
        commentController.upload(file);
    }

    private void setupAttachmentOptions() {
        // Wires the three option buttons to their listeners and keeps the panel hidden until
        // onShareClicked opens it.
        attachmentOptionsView = findViewById(R.id.comment_attachment_options);
        View mButtonAddPhotoGallery = attachmentOptionsView.findViewById(R.id.add_image_gallery);
        mButtonAddPhotoGallery.setOnClickListener(new PostViewGalleryClickListener(this));


        View mButtonAddPhotoCamera = attachmentOptionsView.findViewById(R.id.add_image_camera);
        mButtonAddPhotoCamera.setOnClickListener(new PostViewPickClickListener(this));


        View mButtonAddPhoto = attachmentOptionsView.findViewById(R.id.add_image_search);
        mButtonAddPhoto.setOnClickListener(new PostViewCaptureClickListener(this));

        attachmentOptionsView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery result needs a returned Intent. Camera and search results use the path
        // mediaPicker stored instead. A canceled result or an empty path attaches nothing.
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            File file = mediaPicker.getFileFromResult(data);

            attachFile(file);
        } else if (Activity.RESULT_OK == resultCode && requestCode == cameraRequestCode && !TextUtils.isEmpty(mediaPicker.getPhotoPath())) {
            File file = new File(mediaPicker.getPhotoPath());
            attachFile(file);
        } else if (requestCode == searchRequestCode && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(mediaPicker.getPhotoPath())) {
            File file = new File(mediaPicker.getPhotoPath());
            attachFile(file);
        }
    }

    @Override
    public void onUserListRequested(String entityId, UserListType listType) {
        actionHandler.showUsers(this, entityId, listType);
    }

    @Override
    public void onPhotoUploaded(String key) {
        // Marks the current preview as done; attachFile must have set attachmentPreview before
        // uploads report.
        attachmentPreview.getMediaUploadContainer().showCompletion();
    }

    @Override
    public void onUploadProgress(int progress) {
        attachmentPreview.getMediaUploadContainer().setUploadProgress(progress);
    }
    @Override
    protected void hideKeyboard() {
        // Only a focused view gives a window token to hide the keyboard from; with nothing
        // focused, nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns null for a null or empty streamId, so callers must check before starting it.
     * Example: createIntent(ctx, "", true, false) gives null.
     */
    public static Intent createIntent(Context context, String streamId, boolean isShowKeyboard, boolean isReport) {
        Intent intent = null;
        if (!TextUtils.isEmpty(streamId)) {
            intent = new Intent(context, PostViewActivity.class);
            intent.putExtra("show_keyboard", isShowKeyboard);
            intent.putExtra("stream_entity", streamId);
            intent.putExtra("report_json", isReport);
        }
        return intent;
    }

    @Override
    public void onPostError(Exception ex) {
        // showPublishError resets the composer first, then the comments are reloaded from the
        // first page.
        showPublishError(ex);
        refreshStream();
    }
}
