/*
 * Picasso callback for an image card. On load it hides the error and center-crops the image; on
 * failure it shows the error.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

/**
 * Like ImageLoadCallback, but onSuccess() skips media.initialize(); onError() still shows the error.
 */
class ImageFallbackCallback implements com.squareup.picasso.Callback {
    final CardsImageMedia media;

    ImageFallbackCallback(CardsImageMedia imageMedia) {
        media = imageMedia;
    }

    @Override
    public void onSuccess() {
        media.hideError();
        // The scale type changes only after a successful load, so a failed load keeps the view's
        // existing scale type.
        media.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onError() {
        media.showError();
    }
}
