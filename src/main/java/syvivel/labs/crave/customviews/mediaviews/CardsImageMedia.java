/*
 * Photo card media view. bindViews records the screen height and looks up the image, container,
 * title, shadow and status views, then clears the indicators and hides the error panel. Images
 * come from a URL or a local file through Picasso, each with its own callback type. resizeImage
 * hands sizing to an ImageLayoutListener attached to the container, and CardsCollabMedia reuses
 * this binding while overriding the layout and initialize.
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

import java.io.File;

import syvivel.labs.crave.customviews.PostIndicatorLayout;
import syvivel.labs.crave.util.Helpers;
import syvivel.labs.crave.util.ViewUtils;

public class CardsImageMedia extends CardsBaseMedia {

    RelativeLayout imageContainer;
    ImageView imageView;
    private PostIndicatorLayout postIndicators;
    private RelativeLayout exclusiveIndicator;
    private RelativeLayout errorLayout;
    private View unpublishedIndicator;
    private TextView imageTitle;
    private View imageShadow;

    public CardsImageMedia(Context context) {
        super(context);
    }

    public CardsImageMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsImageMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_photo_cards, null);
    }

    /**
     * Filled in by bindViews; if resizeImage runs before binding, it computes its cap from 0.
     */
    int screenHeight;

    /**
     * A screen height of 1920 gives scaledSize 1920 * 60 / 100 = 1152; multiplying before dividing
     * keeps the integer result exact. The requested width and height and that cap go into an
     * ImageLayoutListener, which ViewUtils.waitForSize receives along with imageContainer.
     */
    public void resizeImage(final int width, final int height) {
        // Sizing is capped at 60% of the measured screen size
        int scaledSize = screenHeight * 60 / 100;
        ViewUtils.waitForSize(imageContainer, new ImageLayoutListener(this, width, height, scaledSize));
    }

    @Override
    protected void bindViews() {
        screenHeight = Helpers.getScreenHeight(getContext());
        postIndicators = (PostIndicatorLayout) getLayout().findViewById(R.id.postIndicators);
        exclusiveIndicator = (RelativeLayout) getLayout().findViewById(R.id.exclusiveIndicator);
        errorLayout = (RelativeLayout) getLayout().findViewById(R.id.errorLayout);
        unpublishedIndicator = getLayout().findViewById(R.id.unpublishedIndicator);

        imageTitle = (TextView) getLayout().findViewById(R.id.imageTitle);
        imageShadow = getLayout().findViewById(R.id.imageShadow);
        imageView = (ImageView) getLayout().findViewById(R.id.imgPhoto);
        imageContainer = (RelativeLayout) getLayout().findViewById(R.id.imgContainer);
        // postIndicators is used here without a null check, so the layout must contain the
        // postIndicators id.
        postIndicators.clearIndicators();
        hideError();
    }


    /**
     * Empty here; CardsCollabMedia overrides it to show its hex overlay.
     */
    protected void initialize() {

    }

    public void addLayout() {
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
     * These three setters only show indicators and never hide them; clearing depends on
     * clearIndicators in bindViews or addLayout.
     */
    public void setArtistCommented(boolean isCommented) {
        if (isCommented) {
            postIndicators.showCommentIndicator();
        }
    }

    public void setArtistLiked(boolean isLiked) {
        if (isLiked) {
            postIndicators.showLikeIndicator();
        }
    }

    public void setArtistReposted(boolean isReposted) {
        if (isReposted) {
            postIndicators.showRepostIndicator();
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
     * Loads from a local file report to ImageFallbackCallback, while URL loads report to
     * ImageLoadCallback. Both set CENTER first, so the placeholder is centered.
     */
    public void setImageFile(File file) {
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        Picasso.with(getContext()).
                load(file).
                placeholder(R.drawable.general_cards_camera_placeholder).
                noFade().
                into(imageView, new ImageFallbackCallback(this));
    }

    public void setImageUrl(String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        Picasso.with(getContext()).
                load(url).
                placeholder(R.drawable.general_cards_camera_placeholder).
                noFade().
                into(imageView, new ImageLoadCallback(this));
    }

    public void setPrivate(boolean isPrivate) {
        if (isPrivate) {
            unpublishedIndicator.setVisibility(View.VISIBLE);
        } else {
            unpublishedIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title hides the shadow and empties the text; any other title shows the
     * shadow behind it.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            imageShadow.setVisibility(View.VISIBLE);
            imageTitle.setText(title);

        } else {
            imageShadow.setVisibility(View.GONE);
            imageTitle.setText("");
        }
    }

}
