package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

class ImageViewCallback implements com.squareup.picasso.Callback {
	final CardsPollMedia media;
	final ImageView view;

	ImageViewCallback(CardsPollMedia cardsPollMedia, ImageView v) {
		media = cardsPollMedia;
		view = v;
	}

	@Override
	public void onSuccess() {
		// Crops only after a successful load; onError() leaves the scale type unchanged.
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public void onError() {
	}
}
