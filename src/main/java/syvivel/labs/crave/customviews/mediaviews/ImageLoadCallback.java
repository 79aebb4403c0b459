package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

/**
 * onSuccess() initializes the media, hides the error and center-crops the image; onError() shows the error.
 */
class ImageLoadCallback implements com.squareup.picasso.Callback {
    final CardsImageMedia media;

    ImageLoadCallback(CardsImageMedia imageMedia) {
        media = imageMedia;
    }

    @Override
    public void onSuccess() {
        media.initialize();
        media.hideError();
        media.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onError() {
        media.showError();
    }
}
