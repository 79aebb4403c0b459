/*
 * Card media view for a finished collab video. inflateLayout supplies the layout, and bindViews
 * looks up the cover image, view count, title, indicator strip and the exclusive, error,
 * unpublished and badge views from getLayout(). Callers then drive the card through setters that
 * toggle visibility or set text, while setColabImage loads the cover with Picasso. The rank badge
 * and the new badge share display space: setNew(true) hides the rank badge, but a later setRank
 * with a positive value shows it again, so the call order decides which badge appears.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;
import com.squareup.picasso.Picasso;

import syvivel.labs.crave.customviews.PostIndicatorLayout;

public class CardsColabCompleteMedia extends CardsBaseMedia {

    ImageView coverImage;
    private PostIndicatorLayout postIndicators;
    private RelativeLayout exclusiveIndicator;
    private RelativeLayout errorLayout;
    private View unpublishedIndicator;
    private TextView viewCount;
    private TextView videoTitle;
    private RelativeLayout rankBadgeLayout;
    private RelativeLayout newBadgeLayout;
    private TextView rankBadgeText;
    /**
     * Holds the last value given to setRank; only setRank reads it.
     */
    private int rank;

    public CardsColabCompleteMedia(Context context) {
        super(context);
    }

    public CardsColabCompleteMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsColabCompleteMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_colab_complete_cards, null);
    }

    @Override
    protected void bindViews() {
        coverImage = (ImageView) getLayout().findViewById(R.id.image);
        viewCount = (TextView) getLayout().findViewById(R.id.view_count);
        videoTitle = (TextView) getLayout().findViewById(R.id.videoTitle);
        postIndicators = (PostIndicatorLayout) getLayout().findViewById(R.id.postIndicators);
        exclusiveIndicator = (RelativeLayout) getLayout().findViewById(R.id.exclusiveIndicator);
        errorLayout = (RelativeLayout) getLayout().findViewById(R.id.errorLayout);
        unpublishedIndicator = getLayout().findViewById(R.id.unpublishedIndicator);
        rankBadgeLayout = (RelativeLayout) getLayout().findViewById(R.id.rankBadgeLayout);
        newBadgeLayout = (RelativeLayout) getLayout().findViewById(R.id.newBadgeLayout);
        rankBadgeText = (TextView) getLayout().findViewById(R.id.rankBadeText);
    }

    /**
     * Skips clearing when bindViews found no indicator strip in the layout.
     */
    public void initialize() {
        if (postIndicators != null) {
            postIndicators.clearIndicators();
        }
    }

    public void hideError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    public void showError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike initialize, these indicator setters use postIndicators without a null check, so
     * bindViews must have found it.
     */
    public void setArtistCommented(boolean isCommented) {
        if (isCommented) {
            postIndicators.showCommentIndicator();
        } else {
            postIndicators.hideCommentIndicator();
        }
    }

    public void setArtistLiked(boolean isLiked) {
        if (isLiked) {
            postIndicators.showLikeIndicator();
        } else {
            postIndicators.hideLikeIndicator();
        }
    }

    public void setArtistReposted(boolean isReposted) {
        if (isReposted) {
            postIndicators.showRepostIndicator();
        } else {
            postIndicators.hideRepostIndicator();
        }
    }

    /**
     * The CENTER scale type is set before each load, so the placeholder drawable sits centered. An
     * empty url is turned into null, which Picasso treats as no image, so the placeholder stays
     * and no load starts. ColabCompleteImageCallback receives the outcome of real loads.
     */
    public void setColabImage(String url) {
        coverImage.setScaleType(ImageView.ScaleType.CENTER);
        Picasso.with(getContext()).
                load(TextUtils.isEmpty(url) ? null : url).
                placeholder(R.drawable.general_cards_camera_placeholder).
                noFade().
                into(coverImage, new ColabCompleteImageCallback(this));
    }

    public void setExclusive(boolean isExclusive) {
        if (isExclusive) {
            exclusiveIndicator.setVisibility(View.VISIBLE);
        } else {
            exclusiveIndicator.setVisibility(View.GONE);
        }
    }

    public void setNew(boolean isNew) {
        if (isNew) {
            newBadgeLayout.setVisibility(View.VISIBLE);
            rankBadgeLayout.setVisibility(View.GONE);
        } else {
            // False hides only the new badge and leaves the rank badge as setRank last left it.
            newBadgeLayout.setVisibility(View.GONE);
        }
    }

    public void setPrivate(boolean isPrivate) {
        if (isPrivate) {
            unpublishedIndicator.setVisibility(View.VISIBLE);
        } else {
            unpublishedIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Only positive ranks show a badge: a rank of 3 shows the text 3, while 0 or a negative rank
     * hides the badge.
     */
    public void setRank(int rank) {
        this.rank = rank;
        if (this.rank > 0) {
            rankBadgeLayout.setVisibility(View.VISIBLE);
            rankBadgeText.setText(String.valueOf(rank));
        } else {
            rankBadgeLayout.setVisibility(View.GONE);
        }
    }

    public void setVideoTitle(String title) {
        if (videoTitle != null) {
            videoTitle.setText(title);
        }
    }

    /**
     * A positive count fills the vidcollab_play_count format; for example, 1200 is passed in as
     * the format argument. Zero or less uses INVISIBLE, so the view still takes up its space in
     * the layout.
     */
    public void setViewCount(int count) {
        if (count > 0) {
            viewCount.setVisibility(View.VISIBLE);
            String playCountFormat = getResources().getString(R.string.vidcollab_play_count);
            viewCount.setText(String.format(playCountFormat, count));
        } else {
            viewCount.setVisibility(View.INVISIBLE);
        }
    }
}
