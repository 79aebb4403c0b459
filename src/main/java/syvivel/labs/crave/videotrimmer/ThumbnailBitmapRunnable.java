package syvivel.labs.crave.videotrimmer;

import android.graphics.Bitmap;
import android.view.View;

// ThumbnailLoadCallback
class ThumbnailBitmapRunnable implements Runnable {
	/**
	 * Applies a loaded bitmap on the view's UI thread.
	 */
	final ThumbnailLoadCallback callback;
	final Bitmap bitmap;

	ThumbnailBitmapRunnable( ThumbnailLoadCallback callback, Bitmap bitmap) {
		this.callback=callback;
		this.bitmap=bitmap;
	}

	@Override
	public void run() {
		// The tag is the Double set during binding.
		double viewTime=(double) (callback.request.view.getTag());

		// Only show the bitmap if the view was not recycled for another time meanwhile
		if (viewTime == callback.request.time)

		{
			callback.request.view.setImageBitmap(bitmap);
			callback.request.view.setVisibility(View.VISIBLE);
		}

	}
}
