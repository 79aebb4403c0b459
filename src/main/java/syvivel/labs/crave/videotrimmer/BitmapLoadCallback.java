/*
 * Callback that receives the bitmap produced when a frame load finishes.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
