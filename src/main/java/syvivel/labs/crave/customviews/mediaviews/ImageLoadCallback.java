package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

/**
 * a() initializes the media, hides the error and center-crops the image; b() shows the error.
 */
class ImageLoadCallback implements com.squareup.a.m {
    final CardsImageMedia media;

    ImageLoadCallback(CardsImageMedia imageMedia) {
        media = imageMedia;
    }

    @Override
    public void a() {
        media.initialize();
        media.hideError();
        media.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void b() {
        media.showError();
    }
}
