/*
 * Link preview card media view. bindViews looks up the thumbnail, title and description, plus the
 * indicator, exclusive, error and unpublished views, from getLayout(). Setters fill in text or
 * toggle visibility, and setImageUrl loads the thumbnail with Picasso. The link address is only a
 * string field, set by setUrl and read by getUrl; nothing here loads or opens it.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.graphics.Bitmap;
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

public class CardsLinkMedia extends CardsBaseMedia {

    private ImageView image;
    private TextView titleView;
    private TextView descriptionView;
    RelativeLayout errorLayout;
    private PostIndicatorLayout postIndicators;
    private RelativeLayout exclusiveIndicator;
    private View unpublishedIndicator;
    private String url;

    public CardsLinkMedia(Context context) {
        super(context);
    }

    public CardsLinkMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsLinkMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_link_cards, null);
    }

    @Override
    protected void bindViews() {
        postIndicators = (PostIndicatorLayout) getLayout().findViewById(R.id.postIndicators);
        exclusiveIndicator = (RelativeLayout) getLayout().findViewById(R.id.exclusiveIndicator);
        errorLayout = (RelativeLayout) getLayout().findViewById(R.id.errorLayout);
        unpublishedIndicator = getLayout().findViewById(R.id.unpublishedIndicator);

        image = (ImageView) getLayout().findViewById(R.id.imgPhoto);
        titleView = (TextView) getLayout().findViewById(R.id.txtTitle);
        descriptionView = (TextView) getLayout().findViewById(R.id.txtDesc);
    }

    /**
     * Clears the indicator strip only when bindViews found one.
     */
    public void initialize() {
        if (postIndicators != null) {
            postIndicators.clearIndicators();
        }
    }

    /**
     * Returns the description TextView itself, so callers can change more than the plain text that
     * setDescription sets.
     */
    public TextView getDescriptionTextView() {
        return descriptionView;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each indicator setter both shows and hides, so binding again with new values reflects the
     * latest state; all of them need postIndicators to be bound.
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
     * Null-checked like setTitle, so a layout without the txtDesc id ignores the text.
     */
    public void setDescription(String description) {
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    public void setExclusive(boolean isExclusive) {
        if (isExclusive) {
            exclusiveIndicator.setVisibility(View.VISIBLE);
        } else {
            exclusiveIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty url skips the load and leaves whatever the image view showed before.
     * Otherwise fit() waits for the view's measured size and centerCrop fills it. The same
     * drawable serves as both placeholder and error image, and LinkImageCallback gets the outcome.
     */
    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext()).
                    load(url).
                    centerCrop().
                    fit().
                    config(Bitmap.Config.ARGB_8888).
                    placeholder(R.drawable.link_without_pic_placeholder).
                    error(R.drawable.link_without_pic_placeholder).
                    noFade().
                    into(image, new LinkImageCallback(this));
        }
    }

    public void setPrivate(boolean isPrivate) {
        if (isPrivate) {
            unpublishedIndicator.setVisibility(View.VISIBLE);
        } else {
            unpublishedIndicator.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Only stored here; apart from getUrl, no method in this class reads it.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
