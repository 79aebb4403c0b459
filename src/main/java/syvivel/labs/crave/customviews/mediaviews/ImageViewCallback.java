package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

class ImageViewCallback implements com.squareup.a.m {
	final CardsPollMedia media;
	final ImageView view;

	ImageViewCallback(CardsPollMedia cardsPollMedia, ImageView v) {
		media = cardsPollMedia;
		view = v;
	}

	@Override
	public void a() {
		// Crops only after a successful load; b() leaves the scale type unchanged.
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public void b() {
	}
}
