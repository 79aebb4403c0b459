package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

/**
 * Like ImageLoadCallback, but a() skips media.initialize(); b() still shows the error.
 */
class ImageFallbackCallback implements com.squareup.a.m {
    final CardsImageMedia media;

    ImageFallbackCallback(CardsImageMedia imageMedia) {
        media = imageMedia;
    }

    @Override
    public void a() {
        media.hideError();
        media.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void b() {
        media.showError();
    }
}
