/*
 * Builds a post card for one StreamEntity. The constructor picks a layout by media type, and
 * applyFooterStyle binds the entity into that layout through a compact FeedAdapter, which calls
 * back into this view as its AccountCallback. Those callbacks pass like and repost toggles and
 * user-list requests to a PostActionsController created over this view, and onFooterRefresh reruns
 * the whole bind. The inflated card is not added as a child here; callers fetch it through getView
 * and the bound row through getPostView.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.actions.PostActionsController;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.listeners3.EntityActionCallbacks;
import syvivel.labs.crave.listeners3.FeedAdapter;
import syvivel.labs.crave.util.Helpers;

public class CardPostView extends RelativeLayout implements AccountCallback {

    private View cardView;
    private Context context;
    private PostActionsController presenter;
    private View postView;
    private FeedAdapter mediaCard;
    private StreamEntity streamEntity;
    private EntityActionCallbacks callbacks;

    public CardPostView(Context context, StreamEntity streamEntity, EntityActionCallbacks callbacks) {
        super(context);
        this.context = context;
        this.streamEntity = streamEntity;
        this.callbacks = callbacks;
        presenter = new PostActionsController(this);

        // Collab videos use the collection card layout
        if (streamEntity.getMedia() != null && streamEntity.getMedia().getType().equals("video_collab")) {
            // Because the root is null, the layout's own root layout params are not applied until
            // some parent adds the view.
            cardView = LayoutInflater.from(getContext()).inflate(R.layout.post_collection_details_cards, null);
        } else {
            cardView = LayoutInflater.from(getContext()).inflate(R.layout.post_details_cards, null);
        }
        applyFooterStyle();
    }

    /**
     * Runs from the constructor and again on each footer refresh. Each call builds a new
     * FeedAdapter and rebinds cardView, which replaces postView. The comment branch only ever
     * turns the strokes and flat footer color on, so once shown they stay through later refreshes
     * with zero comments.
     */
    private void applyFooterStyle() {
        if (streamEntity != null) {
            mediaCard = new FeedAdapter(getContext(), this, callbacks);
            mediaCard.setCompact(true);

            postView = mediaCard.bindItem(cardView, streamEntity);

            postView.requestLayout();

            // With one or more comments, the footer's drawable background is cleared before the
            // flat color is set, and all four stroke views are shown.
            if (streamEntity.getCommentCount() > 0) {
                View view = cardView.findViewById(R.id.footerLayout);
                RelativeLayout footer = (RelativeLayout) view.findViewById(R.id.second_line);
                View bottomStroke = view.findViewById(R.id.bottom_stroke);
                View leftStroke = view.findViewById(R.id.left_stroke);
                View rightStroke = view.findViewById(R.id.right_stroke);
                View topStroke = view.findViewById(R.id.second_stroke);
                footer.setBackground(null);
                footer.setBackgroundColor(getResources().getColor(R.color.cards_post_footer_text_bg));
                bottomStroke.setVisibility(View.VISIBLE);
                leftStroke.setVisibility(View.VISIBLE);
                rightStroke.setVisibility(View.VISIBLE);
                topStroke.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLikedChanged(StreamEntity streamEntity, boolean isLiked) {
        presenter.toggleLike(streamEntity, isLiked);
    }

    @Override
    public void onUserListRequested(String id, UserListType actionName) {
        presenter.showUsers(context, id, actionName);
    }

    @Override
    public void onRepostedChanged(StreamEntity streamEntity, boolean isReposted) {
        presenter.toggleRepost(getContext(), streamEntity, isReposted);
    }

    public View getPostView() {
        return postView;
    }

    public StreamEntity getStreamEntity() {
        return streamEntity;
    }

    public View getView() {
        return cardView;
    }

    @Override
    public void openEntityProfile(StreamEntity streamEntity) {
        // Passes the entity's share link to Helpers.shareText, using the context given to the
        // constructor.
        Helpers.shareText(context, streamEntity.getShareLink());
    }

    @Override
    public void onFooterRefresh() {
        applyFooterStyle();
    }
}
