/*
 * Base stream activity that turns content events from stream cards into navigation. It builds
 * intents with other activities' createIntent factories and starts them, or shows MaterialDialogs
 * for publish, block and delete confirmations. The dialog callbacks receive the entity and the
 * listener to notify. Live content opens the broadcaster screen when the post's author username
 * equals the current user's id, and a viewer or player otherwise. Subclasses such as
 * CommentsActivity route their card callbacks into these handlers.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog.Builder;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Repost;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.entities.post.LivePost;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.listeners.ContentEventListener;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.network.analytics.RankedCollectionRequest;

public class CraveStreamActivity extends BaseCraveActivity implements ContentEventListener {
    @Override
    public void onUserOpened(StreamEntity entity, String mentionId) {
        openUserProfile(mentionId);
    }



    @Override
    public void onMediaOpened(StreamEntity entity, Media media) {
        openImageView(entity, media);
    }

    @Override
    public void onLinkOpened(StreamEntity entity, Link link) {
        openWebView(entity, link);
    }

    @Override
    public void onCollabOpened(StreamEntity entity, Collab collab) {
        openColab(entity, collab);
    }

    @Override
    public void onLiveEventOpened(StreamEntity entity, LiveEvent liveEvent) {
        // The author's username is compared with the current user's id. A match opens the
        // broadcast screen for the owner, and anyone else gets the viewer.
        if (entity.getPost().getAuthor().getUsername().equals(CraveApplication.getCurrentUser().getId())) {
            openLiveBroadcast(entity.getEntityId());
        } else {
            openLiveViewer(entity.getEntityId());
        }
    }

    @Override
    public void onVideoOpened(StreamEntity entity, Video video) {
        playVideo(entity, video);
    }



    /**
     * Content that is not a Link is ignored. A null intent from the factory is skipped instead of
     * started.
     */
    private void openWebView(StreamEntity entity, Content content) {
        if(content instanceof Link){
            Intent intent = WebViewActivity.newEntityIntent(this, entity.getEntityId());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the collab editor on the repost's parent id, whereas openColab below uses the entity's
     * own id.
     */
    private void openColabEditor(StreamEntity entity, Repost repost) {
        Intent intent = VideoColabActivity.createIntent(this, repost.getParentId());
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void openColab(StreamEntity entity, Content content) {
        Intent intent = VideoColabActivity.createIntent(this, entity.getEntityId());
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Opens the image screen with the entity id and the media url. Content that is not Media does
     * nothing.
     */
    private void openImageView(StreamEntity entity, Content content){
        if(content instanceof Media){
            Intent intent = ImageViewActivity.createIntent(this, entity.getEntityId(), ((Media) content).getUrl());
            if (intent != null) {
                ActivityOptionsCompat options = null;
                if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityCompat.startActivity(this, intent, options.toBundle());
                } else {
                    ActivityCompat.startActivity(this, intent, new Bundle());
                }
            }
        }
    }
    /**
     * Yes/no confirmation. StopDialogCallback receives the entity and listener to act on the
     * answer.
     */
    private void buildPublishDialog(Context context, StreamEntity entity, EntityListener listener) {
        Builder builder = new Builder(context);
        builder.title(R.string.menu_publish_title);
        builder.content(R.string.menu_publish_content);
        builder.positiveText(R.string.menu_yes);
        builder.negativeText(R.string.menu_no);
        builder.positiveColorRes(R.color.feed_pager_tab_background);
        builder.negativeColorRes(R.color.feed_pager_tab_background);
        builder.callback(new StopDialogCallback(this, entity, listener));
        builder.build().show();
    }

    /**
     * Artists get three buttons: block, a neutral cancel, and confirm-and-delete on the negative
     * button, all handled by ResumeDialogCallback. Everyone else gets confirm and cancel, handled
     * by ConfirmDialogCallback. The two cases also use different message texts.
     */
    private void buildBlockDialog(Context context, StreamEntity entity, EntityListener listener) {
        Builder builder = new Builder(context);
        builder.title(R.string.menu_block_title);
        builder.positiveColorRes(R.color.feed_pager_tab_background);
        builder.negativeColorRes(R.color.feed_pager_tab_background);
        builder.neutralColorRes(R.color.feed_pager_tab_background);
        int messageRes = R.string.menu_block_message;
        if (CraveApplication.isArtist()){
            builder.positiveText(R.string.menu_block);
            builder.neutralText(R.string.menu_cancel);
            builder.negativeText(R.string.confirm_and_delete);
            messageRes = R.string.menu_block_message_artist;
            builder.callback(new ResumeDialogCallback(this, entity, listener));
        } else {
            builder.positiveText(R.string.menu_confirm);
            builder.negativeText(R.string.menu_cancel);
            builder.callback(new ConfirmDialogCallback(this, entity, listener));
        }

        // Each "%s" in the chosen message is replaced with the author's full name, trimmed so
        // surrounding spaces don't show in the sentence.
        builder.content(context.getString(messageRes).replace("%s", entity.getPost().getAuthor().getFullName().trim()));

        builder.show();
    }

    private void buildDeleteDialog(Context context, StreamEntity entity, EntityListener listener) {
        Builder builder = new Builder(context);
        builder.positiveText(R.string.menu_yes);
        builder.negativeText(R.string.menu_no);
        builder.positiveColorRes(R.color.feed_pager_tab_background);
        builder.negativeColorRes(R.color.feed_pager_tab_background);
        builder.callback(new PositiveDialogCallback(this, entity, listener));

        // Three cases are checked in order. Events get a title plus an edit-box layout. Media of
        // type "video_collab" gets only the collab message, with no title. Everything else gets
        // the generic title and message.
        if (entity.isEvent()) {
            builder.title(R.string.menu_delete_title);
            builder.customView(R.layout.view_delete_post_editbox, true);
        } else if (entity.getMedia() != null && entity.getMedia().getType().equals("video_collab")) {
            builder.content(R.string.menu_delete_collab_message);
        } else {
            builder.title(R.string.menu_delete_title);
            builder.content(R.string.menu_delete_content_message);
        }

        builder.show();
    }

    /**
     * Only Video content plays. The repost flag is true when the content is also a Repost, and the
     * url, thumbnail and watch progress go to the player intent.
     */
    private void playVideo(StreamEntity entity, Content content) {
        if (content instanceof Video) {
            boolean isRepost = content instanceof Repost;
            Intent intent = FullScreenPlayerActivity.createIntent(this, entity.getEntityId(),
                    ((Video)content).getUrl(),
                    ((Video)content).getThumbnail(),
                    ((Video)content).getWatchProgress(),
                    isRepost);
            if (intent != null) {
                ActivityCompat.startActivity(this, intent, new Bundle());
            }
        }
    }

    @Override
    public void onUsersListRequested(String entityId, UserListType type) {
        // The last argument to the list intent is always null from here.
        Intent intent = UsersListActivity.createIntent(this, entityId, type, null);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onRepostOpened(StreamEntity entity, Repost repost) {
        openColabEditor(entity, repost);
    }

    @Override
    public void onDeleteRequested(StreamEntity entity, EntityListener listener) {
        buildDeleteDialog(this , entity , listener);
    }

    @Override
    public void onBlockRequested(StreamEntity entity, EntityListener listener) {
        buildBlockDialog(this , entity , listener);
    }

    @Override
    public void onActionRequested(StreamEntity entity, EntityListener listener) {
        actionOption(entity, listener);
    }

    @Override
    public void onPublishRequested(StreamEntity entity, EntityListener listener) {
        buildPublishDialog(this, entity, listener);
    }

    @Override
    public void openPost(StreamEntity entity) {
        // Posts whose source is "live" are opened by their author as a broadcast. Others play the
        // live stream full screen from position 0 with the repost flag off, after casting the post
        // to LivePost and the media to Media. Non-live posts open the post view with both flags
        // false.
        if ("live".equals(entity.getPost().getSource())) {
            if (entity.getPost().getAuthor().getUsername().equals(CraveApplication.getCurrentUser().getId())) {
                openLiveBroadcast(entity.getEntityId());
            } else {
                LivePost livePost = (LivePost)entity.getPost();

                ActivityCompat.startActivity(this, FullScreenPlayerActivity.createIntent(this,
                        entity.getEntityId(),
                        livePost.getStream(),
                        ((Media) entity.getMedia()).getThumbnail(),
                        0,
                        false), null);
            }
        } else {
            openPostView(entity.getEntityId(), false, false);
        }
    }

    @Override
    public void loadCollection(CollectionAdapter adapter, StreamEntity parent, Content entity, String collectionId, EntityListener listener) {
        // All four arguments must be non-null, or nothing is requested. The request is keyed by
        // the parent's id and the collection id, and CollectionCallback is what receives the
        // results.
        if (adapter != null && parent != null && entity != null && collectionId != null) {
            Log.d("ColabCollection", "loadCollection: new fetch");
            String entityId = parent.getEntityId();
            RankedCollectionRequest request = new RankedCollectionRequest(entityId, collectionId);
            CollectionCallback callback = new CollectionCallback(this, adapter, collectionId);
            sendRequest(request, callback);
        }
    }

    @Override
    public void onVoteClicked(StreamEntity entity, int optionPosition, EntityListener adapter) {
        voteOnPost(entity , optionPosition, adapter);
    }

    /**
     * Opening answers hides the cover, and opening voters shows it again.
     */
    @Override
    public void onAnswersOpen() {
        hideCover();
    }

    @Override
    public void onVotersOpen() {
        showCover();
    }

    @Override
    public void openPostDetails(StreamEntity entity) {
        // Same post view as non-live openPost, but with the first flag set to true.
        openPostView(entity.getEntityId(), true, false);
    }

    @Override
    public void onPlay(StreamEntity entity) {
        startActivity(VideoCollaborationsActivity.createIntent(this , entity.getEntityId()));
    }

    /**
     * No stream card asks for this; nothing to refresh here.
     */
    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void openUrl(StreamEntity entity) {
        // The share link is handed to whichever app handles ACTION_VIEW for that URI.
        String url = entity.getShareLink();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

    }


}
