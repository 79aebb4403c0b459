/*
 * Holds the views that every media card shares: header, body text and footer buttons, plus one
 * field per media type. The constructor finds mediaContainer, calls addMediaView so a subclass can
 * inflate its media layout into it, and then looks up the shared views. The subclass constructor
 * afterwards finds its own media view inside the container. Activation changes are passed on to
 * the video media when one is present.
 */
package syvivel.labs.crave.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.CardFooterView;
import syvivel.labs.crave.customviews.CardPostMenuView;
import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.customviews.mediaviews.CardsColabCompleteMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsCollabMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsImageMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsLinkMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsLiveMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsPollMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsQuizMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsTextMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsVideoMedia;

public class CardHolder extends BaseCardHolder {
    /**
     * Each subclass sets only the field for its own media type; the others stay null.
     */
    public CardsVideoMedia videoMedia;
    public CardsImageMedia imageMedia;
    public CardsLinkMedia linkMedia;
    public CardsLiveMedia liveMedia;
    public CardsTextMedia textMedia;
    public CardsPollMedia pollMedia;
    public CardsQuizMedia quizMedia;
    public CardsCollabMedia collabMedia;
    public CardsColabCompleteMedia collabCompleteMedia;
    public LinearLayout mediaContainer;
    public ImageView thumbnail;
    public LinkableTextView nameText;
    public TextView postTimeText;
    public ImageView platformIcon;
    public RelativeLayout footerLayout;
    public ImageView addCommentButton;
    public CardPostMenuView menuDots;
    public TextView bodyText;
    public CardFooterView footerView;
    public ImageButton likeButton;
    public ImageButton repostButton;
    public ImageButton shareButton;

    public CardHolder(View itemView) {
        super(itemView);

        // Must be found before addMediaView, because subclasses add their media view to this
        // container.
        mediaContainer = itemView.findViewById(R.id.mediaContainer);

        // Runs before any subclass constructor body, so overrides may use only what is set by this
        // point, such as mediaContainer and context.
        addMediaView();

        thumbnail = itemView.findViewById(R.id.imgThumbnail);
        nameText = itemView.findViewById(R.id.txtName);
        postTimeText = itemView.findViewById(R.id.txtPostTime);
        platformIcon = itemView.findViewById(R.id.imgPlatform);
        footerLayout = itemView.findViewById(R.id.footerLayout);
        addCommentButton = itemView.findViewById(R.id.btnAddComment);
        menuDots = itemView.findViewById(R.id.imgMenuDots);
        bodyText = itemView.findViewById(R.id.txtText);
        footerView = itemView.findViewById(R.id.cardFooterView);
        likeButton = itemView.findViewById(R.id.imgLike);
        repostButton = itemView.findViewById(R.id.imgRepost);
        shareButton = itemView.findViewById(R.id.imgShare);
    }

    @Override
    View createVideoCard() {
        // With a null root, the layout's own layout_ attributes are not applied; addView then
        // gives the view the container's default layout parameters.
        return LayoutInflater.from(context).inflate(R.layout.card_video_media, null);
    }

    @Override
    protected void onActiveChanged(boolean active) {
        super.onActiveChanged(active);
        // Only video cards set videoMedia, so other cards ignore activation.
        if(videoMedia != null) {
            videoMedia.setOnCenter(active);
        }
    }

    @Override
    View createImageCard() {
        // Each remaining media type follows the same pattern, inflating its layout with no parent.
        return LayoutInflater.from(context).inflate(R.layout.card_image_media, null);
    }

    @Override
    View createLinkCard() {
        return LayoutInflater.from(context).inflate(R.layout.card_link_media, null);
    }

    @Override
    View createLiveCard() {
        return LayoutInflater.from(context).inflate(R.layout.card_live_media, null);
    }

    @Override
    View createTextCard() {
        return LayoutInflater.from(context).inflate(R.layout.card_text_media, null);
    }

    @Override
    View createPollCard() { return LayoutInflater.from(context).inflate(R.layout.card_poll_media, null); }

    @Override
    View createQuizCard() { return LayoutInflater.from(context).inflate(R.layout.card_quiz_media, null); }

    @Override
    View createCollabCard() { return LayoutInflater.from(context).inflate(R.layout.card_collab_media, null); }

    @Override
    View createCollabCompleteCard() { return LayoutInflater.from(context).inflate(R.layout.card_collab_complete_media, null); }

    @Override
    View createCollabCompleteCollectionCard() { return LayoutInflater.from(context).inflate(R.layout.card_collab_complete_collection_media, null); }

    // Called from the constructor before the other views are looked up.
    protected void addMediaView() {}
}
