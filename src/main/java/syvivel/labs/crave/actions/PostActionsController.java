/*
 * Applies like, dislike, repost and unrepost to a StreamEntity before the server answers. Each
 * private action checks that the entity allows it, changes it locally, and sets the artist flag
 * when the current user is an artist acting on someone else's post. It then refreshes the view's
 * footer and sends the request with an ActionCallback that confirms or reverses the change. The
 * public toggles pick the action from the current state, and toggleRepost shows an error dialog
 * instead of reposting the user's own post.
 */
package syvivel.labs.crave.actions;

import android.content.Context;
import android.content.Intent;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.UsersListActivity;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.network.analytics.ContentLikeRequest;
import syvivel.labs.crave.network.analytics.DislikeContentRequest;
import syvivel.labs.crave.network.analytics.RepostContentRequest;
import syvivel.labs.crave.network.analytics.UnrepostContentRequest;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

public class PostActionsController extends BaseRequest {
    final AccountCallback view;

    public PostActionsController(AccountCallback view) {
        this.view = view;
    }

    private ResponseCallback createCallback(StreamEntity entity, ActionType type) {
        return new ActionCallback(this, entity, type);
    }

    private void showRepostError(Context context) {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
        builder.content(R.string.error_repost_my_post);
        builder.positiveText(R.string.error_ok);
        builder.positiveColorRes(R.color.feed_pager_tab_background);
        builder.callback(new ErrorDialogCallback(this));
        builder.show();
    }

    private void like(StreamEntity model) {

        // A post that cannot be liked is left untouched and no request is sent; the repost pair
        // uses the same guard with isRepostable.
        if (!model.isLikeable()) return;
        model.likeItem();
        // For example, an artist liking another user's post sets likedByArtist to true, while
        // liking their own post leaves the flag unchanged.
        if (CraveApplication.isArtist()) {
            if (!CraveApplication.isCurrentUser(model.getPost().getAuthor().getUsername())) {
                model.setLikedByArtist(true);
            }
        }
        // The footer is refreshed before the request so the change shows at once; ActionCallback
        // refreshes it again when the reply arrives.
        view.onFooterRefresh();
        send(ContentLikeRequest.create(model.getEntityId()), createCallback(model, ActionType.LIKE));
    }

    private void dislike(StreamEntity model) {
        if (!model.isLikeable()) return;
        model.unlikeItem();
        if (CraveApplication.isArtist()) {
            if (!CraveApplication.isCurrentUser(model.getPost().getAuthor().getUsername())) {
                model.setLikedByArtist(false);
            }
        }
        view.onFooterRefresh();
        send(DislikeContentRequest.create(model.getEntityId()), createCallback(model, ActionType.DISLIKE));
    }

    private void repost(StreamEntity model) {
        if (!model.isRepostable()) return;
        model.repostItem();
        if (CraveApplication.isArtist()) {
            if (!CraveApplication.isCurrentUser(model.getPost().getAuthor().getUsername())) {
                model.setRepostedByArtist(true);
            }
        }
        view.onFooterRefresh();
        send(RepostContentRequest.create(model.getEntityId()), createCallback(model, ActionType.REPOST));

    }

    private void unrepost(StreamEntity model) {
        if (!model.isRepostable()) return;
        model.unrepostItem();
        if (CraveApplication.isArtist()) {
            if (!CraveApplication.isCurrentUser(model.getPost().getAuthor().getUsername())) {
                model.setRepostedByArtist(false);
            }
        }
        view.onFooterRefresh();
        send(UnrepostContentRequest.create(model.getEntityId()), createCallback(model, ActionType.UNREPOST));

    }

    public void showUsers(Context context, String entityId, UserListType type) {
        Intent intent = UsersListActivity.createIntent(context, entityId, type, null);
        // If createIntent returns null, nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public void toggleRepost(Context context, StreamEntity model, boolean isReposted) {
        // isReposted is the caller's view of the current state. True unreposts with no authorship
        // check; false reposts, unless the post belongs to the current user.
        if (isReposted) {
            unrepost(model);
        } else {
            // Users cannot repost their own posts
            if(CraveApplication.isCurrentUser(model.getPost().getAuthor().getUsername())) {
                showRepostError(context);
            }else{
                repost(model);
            }
        }
    }

    public void toggleLike(StreamEntity model, boolean isLiked) {
        // isLiked true sends a dislike, which removes the like locally; false sends a like.
        if (isLiked) {
            dislike(model);
        } else {
            like(model);
        }
    }
}
