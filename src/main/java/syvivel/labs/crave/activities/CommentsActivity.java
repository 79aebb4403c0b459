/*
 * Shows and posts the comments of one stream entity, whose id comes in the "stream_entity_id"
 * extra and is resolved through EntityRegistry in onCreate. PhotoUploader does the network work.
 * onCreate starts the first fetch, swipe-to-refresh and onPostStarted refetch, publishComment
 * posts the typed text, and attachPhoto uploads a chosen image. Results return through the
 * overridden callbacks, which add or prepend ids in the CommentCardsAdapter and turn the list's
 * fetching and swipe indicators on or off. Card events from the adapter are forwarded to the
 * navigation and dialog helpers inherited from CraveStreamActivity. Publish, block and delete each
 * drop the entity's id from the adapter.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.splay.jockiboijonna.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.adapter.CommentCardsAdapter;
import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.actions.PhotoUploader;
import syvivel.labs.crave.actions.PostActionsController;
import syvivel.labs.crave.customviews.AttachmentContainerView;
import syvivel.labs.crave.customviews.CustomEditText;
import syvivel.labs.crave.customviews.ErrorLayout;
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
import syvivel.labs.crave.util.CameraIntentHelper;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;

public class CommentsActivity extends CraveStreamActivity implements EntityListener, ShareCallback, AccountCallback, EntityActionCallbacks {

    /**
     * Request codes matched in onActivityResult. A gallery pick reads the file from the result
     * intent through cameraHelper, while capture and search read the path cameraHelper stored
     * beforehand.
     */
    static int REQUEST_PICK_IMAGE = 1;
    static int REQUEST_CAPTURE_IMAGE = 2;
    static int REQUEST_SEARCH_IMAGE = 3;

    /**
     * Resolved in onCreate. Its id is the key passed to every fetch, refresh and post.
     */
    StreamEntity entity;

    LinearLayout attachmentsLayout;
    private ImageView attachButton;
    private SwipeRefreshLayout swipeRefresh;
    private View attachOptionsView;

    private AttachmentContainerView attachmentView;
    private CustomEditText commentInput;

    private PostActionsController postActions;
    private ErrorLayout errorLayout;
    CommentCardsAdapter commentsAdapter;
    private StreamListView listView;

    PhotoUploader photoUploader;
    CameraIntentHelper cameraHelper;

    /**
     * Returns null when the id is null or empty, so callers must check the result before starting
     * it.
     */
    public static Intent createIntent(BaseCraveActivity context, String entityId) {

        if (TextUtils.isEmpty(entityId)) {
            return null;
        }

        Intent intent = new Intent(context , CommentsActivity.class);
        intent.putExtra("stream_entity_id", entityId);

        return intent;
    }

    @Override
    public void onPublished(StreamEntity entity) {
        // Drops the entity's id from the adapter's backing items and then redraws. onEntityBlocked
        // and onEntityDeleted use the same two steps.
        commentsAdapter.getItems().remove(entity.getEntityId());
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReport(StreamEntity entity) {
        // Hands the report to the inherited action handler, with this activity as the listener for
        // the outcome.
        onActionRequested(entity, this);
    }

    // Toggles the attachment options panel.
    protected void onShareClicked() {
        // Works as a toggle. Opening rotates the attach button to 45 degrees and shows the panel,
        // and hideAttachOptions rotates it back to 0 and hides the panel.
        if (attachOptionsView.getVisibility() == View.VISIBLE) {
            hideAttachOptions();
        } else {
            attachButton.animate().rotation(45).start();
            attachOptionsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserListRequested(String entityId, UserListType type) {

    }

    @Override
    public void onPublish(StreamEntity entity) {
    }

    @Override
    public void setPosition(StreamEntity entity, int position) {

    }

    /**
     * This and the next five card callbacks forward to the matching on...Opened handler in
     * CraveStreamActivity, which picks the screen to launch.
     */
    @Override
    public void setTag(StreamEntity entity, String mentionId) {
        onUserOpened(entity, mentionId);
    }

    @Override
    public void reportOption(StreamEntity entity, Collab collab) {
        onCollabOpened(entity, collab);
    }

    @Override
    public void actionOption(StreamEntity entity, Link link) {
        onLinkOpened(entity, link);
    }

    @Override
    public void openOption(StreamEntity entity, LiveEvent liveEvent) {
        onLiveEventOpened(entity, liveEvent);
    }

    @Override
    public void answerOption(StreamEntity entity, Media media) {
        onMediaOpened(entity, media);
    }

    @Override
    public void videoOption(StreamEntity entity, Video video) {
        onVideoOpened(entity, video);
    }

    @Override
    public void onLikedChanged(StreamEntity entity, boolean newStateLiked) {
        // Sends the new like state, not a toggle request, so the controller receives true or false
        // as the card reports it.
        postActions.toggleLike(entity, newStateLiked);
    }

    @Override
    public void onDelete(StreamEntity entity) {
        onDeleteRequested(entity, this);
    }

    @Override
    public void onBlock(StreamEntity entity) {

    }

    @Override
    public void onEntityBlocked(StreamEntity entity) {
        commentsAdapter.getItems().remove(entity.getEntityId());
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onView(StreamEntity entity) {
        openUrl(entity);
    }

    @Override
    public void onColab(StreamEntity entity) {
        // Expects the entity's media to be a Repost. Any other media type makes this cast throw
        // ClassCastException.
        Repost repost = (Repost) entity.getMedia();
        onRepostOpened(entity, repost);
    }

    @Override
    public void onEdit(StreamEntity entity) {
        openPost(entity);
    }

    @Override
    public void onShare(StreamEntity entity) {
        openPostDetails(entity);
    }

    @Override
    public void openEntityProfile(StreamEntity entity) {

    }

    @Override
    public void onUpdated(StreamEntity entity) {

    }

    @Override
    public void onRepostedChanged(StreamEntity entity, boolean newState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comments);

        photoUploader = new PhotoUploader(this);

        postActions = new PostActionsController(this);

        // The uploader and controller already exist by this point, but no views are bound yet. An
        // intent without the id finishes the activity before anything reads it.
        if (!getIntent().hasExtra("stream_entity_id")) {
            Log.i("CommentsActivity", "Can't find StreamEntity id.");
            finish();
            return;
        }

        cameraHelper = new CameraIntentHelper(this);

        // Must run before onShareClicked or hideAttachOptions can be used, because it sets
        // attachOptionsView.
        setupAttachOptions();

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        attachmentsLayout = (LinearLayout) findViewById(R.id.uploadAttachments);

        commentInput = (CustomEditText) findViewById(R.id.editNewPost);

        commentInput.setOnKeyboardHiddenListener(new CommentsResetListener(this));

        // The list starts empty. Ids are appended by onCommentsLoaded and prepended by
        // onCommentPosted.
        commentsAdapter = new CommentCardsAdapter(this, new ArrayList<String>(), this, this);

        Button publishButton = (Button) findViewById(R.id.btnPost);
        attachButton = (ImageButton) findViewById(R.id.btnAttach);

        listView = (StreamListView) findViewById(R.id.listItems);
        listView.setAdapter(commentsAdapter);

        errorLayout = (ErrorLayout) findViewById(R.id.errorLayout);

        commentInput.requestFocus();

        // Looked up only after the views are bound. The fetch at the end of onCreate reads this
        // entity's id.
        entity = EntityRegistry.getItem(getIntent().getStringExtra("stream_entity_id"));

        listView.setFetchMoreItemsListener(new CommentsRefreshListener(this));
        publishButton.setOnClickListener(new CommentsClickListener(this));
        attachButton.setOnClickListener(new CommentsButtonListener(this));

        // Swipe-to-refresh cycles its spinner through these three colours.
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        swipeRefresh.setOnRefreshListener(new CommentsRefreshListener2(this));

        // Starts the first load. Results arrive in onCommentsLoaded.
        photoUploader.fetch(entity.getEntityId());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A gallery pick needs the returned intent, since the file comes from its data. Capture
        // and search instead need a non-empty path saved in cameraHelper; otherwise no photo is
        // attached.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && intent != null) {
            File file = cameraHelper.getFileFromResult(intent);
            attachPhoto(file);
        } else if (RESULT_OK == resultCode && requestCode == REQUEST_CAPTURE_IMAGE && !TextUtils.isEmpty(cameraHelper.getPhotoPath())){
            File imageFile = new File(cameraHelper.getPhotoPath());
            attachPhoto(imageFile);
        } else if (requestCode == REQUEST_SEARCH_IMAGE && resultCode == RESULT_OK && !TextUtils.isEmpty(cameraHelper.getPhotoPath())){
            File imageFile = new File(cameraHelper.getPhotoPath());
            attachPhoto(imageFile);
        } 
    }

    /**
     * Wires the gallery, camera and search buttons and starts the panel hidden, so the first
     * onShareClicked opens it.
     */
    private void setupAttachOptions() {
        attachOptionsView = findViewById(R.id.comment_attachment_options);
        attachOptionsView.findViewById(R.id.add_image_gallery).setOnClickListener(new GalleryButtonListener(this));
        attachOptionsView.findViewById(R.id.add_image_camera).setOnClickListener(new AttachButtonClickListener(this));
        attachOptionsView.findViewById(R.id.add_image_search).setOnClickListener(new CameraButtonClickListener(this));
        attachOptionsView.setVisibility(View.GONE);
    }

    @Override
    public void onFooterRefresh() {
        // Only redraws the current items and loads nothing.
        commentsAdapter.notifyDataSetChanged();
    }

    final void publishComment() {
        // The list is marked fetching before the upload check. A post is sent only when no photo
        // upload is running, and the text goes as a plain string.
        listView.setFetching(true);
        if (!photoUploader.isUploading()){
            photoUploader.post(entity.getEntityId(), commentInput.getText().toString());
        }
    }

    /**
     * Ends the fetching state that publishComment started.
     */
    final void hideProgress() {
        listView.setFetching(false);
    }

    /**
     * Empties the comments and fetches them again from the first page.
     */
    final void onCommentsResetFromList() {
        // Clears first so the refreshed first page is not appended after the old comments.
        commentsAdapter.clear();
        photoUploader.refresh(entity.getEntityId());
    }

    final void hideAttachOptions() {
        attachButton.animate().rotation(0).start();
        attachOptionsView.setVisibility(View.GONE);
    }

    /**
     * Only one attachment is shown at a time, because removeAllViews drops any earlier container
     * before the new one is added.
     */
    protected void attachPhoto(File file) {
        attachmentsLayout.setVisibility(View.VISIBLE);

        attachmentView = new AttachmentContainerView(this);
        attachmentView.getMediaUploadContainer().setPhoto(file);

        attachmentsLayout.removeAllViews();
        attachmentsLayout.addView(attachmentView);

        bindAttachmentContainer(attachmentView);

        // The upload starts only after the container is in the layout, since onUploadProgress and
        // onPhotoUploaded update that container.
        photoUploader.upload(file);
    }

    protected void bindAttachmentContainer(AttachmentContainerView entry){
        // The listener receives the container itself, so a click acts on that specific attachment.
        entry.setOnClickListener(new RemoveAttachmentClickListener(this, entry));
    }

    @Override
    public void submitVote(CollectionAdapter adapter, StreamEntity parent, Content entity, String collectionId) {

    }

    @Override
    public void onPostError(Exception error) {
        // Logging also shows the error dialog and resets the composer. Only after that does the
        // fetching indicator stop.
        logPublishError(error);
        hideProgress();
    }

    @Override
    public void onCommentsLoaded(StreamEntityList entityList) {
        listView.setFetching(false);
        swipeRefresh.setRefreshing(false);
        if(entityList != null){
            commentsAdapter.addItems(entityList.getEntityIds());
        }
    }

    @Override
    public void onCommentPosted(List<String> entityIds , StreamEntity entity) {

        // New ids go to the top, and the list then scrolls to position 0 so the posted comment is
        // in view.
        if(entityIds != null){

            commentsAdapter.prependItems(entityIds);

        }

        listView.setFetching(false);
        swipeRefresh.setRefreshing(false);
        listView.smoothScrollToPosition(0);
        resetComposer();
        hideProgress();
    }

    @Override
    public void onUploadProgress(int progress) {
        // Writes to the container built by the most recent attachPhoto call.
        attachmentView.getMediaUploadContainer().setUploadProgress(progress);
    }

    @Override
    public void onError(Exception error) {
        listView.setFetching(false);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onPhotoUploaded(String url) {
        // Only clears the upload views. The returned url is not kept in this activity.
        attachmentView.getMediaUploadContainer().clearViews();
    }

    @Override
    public void openSection(String entityId, UserListType type) {
        onUserListRequested(entityId, type);
    }

    /**
     * Hides the keyboard first, then empties attachments and the text field. Dropping focus stops
     * the input from reopening the keyboard.
     */
    private void resetComposer(){
        hideKeyboard();
        clearAttachments();
        if(commentInput != null){
            commentInput.clearFocus();
            commentInput.setText("");
        }
    }

    private void clearAttachments(){
        if(attachmentsLayout != null){
            attachmentsLayout.removeAllViews();
            attachmentsLayout.setVisibility(View.GONE);
        }
        // Leaves the uploader with no photo url from the attachment just removed.
        photoUploader.setPhotoUrl(null);
    }

    private void logPublishError(Exception error){
        Log.e("postPublish" , "Error post publish comment: " , error);
        Helpers.showThreeButtonDialog(this, R.string.error_title_oops, R.string.general_request_error, R.string.error_ok, null);
        resetComposer();
    }

    @Override
    public void onPostStarted() {
        onCommentsResetFromList();
        listView.setFetching(true);
    }

    @Override
    public void onLoadStarted(){
        listView.setFetching(true);
        swipeRefresh.setRefreshing(true);
    }

    @Override
    protected void hideKeyboard() {
        // Hide the soft keyboard if a view has focus
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onEntityDeleted(StreamEntity entity) {
        // Same removal as onPublished, run once a delete has finished.
        commentsAdapter.getItems().remove(entity.getEntityId());
        commentsAdapter.notifyDataSetChanged();
    }

}
