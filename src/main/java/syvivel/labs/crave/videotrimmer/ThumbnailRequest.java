/*
 * Pairs a frame time with the image view waiting for that frame.
 */
package syvivel.labs.crave.videotrimmer;

import android.widget.ImageView;

//Thumb Request
class ThumbnailRequest {
	double time;
	ImageView view;

	public ThumbnailRequest(double time, ImageView view) {
		this.time = time;
		this.view = view;
	}
}
