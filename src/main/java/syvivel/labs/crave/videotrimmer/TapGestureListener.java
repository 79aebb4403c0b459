/*
 * Gesture listener that claims every single tap-up by returning true without acting on it; other
 * gestures keep the default handling.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final VideoTrimmerView trimmerView;

	TapGestureListener( VideoTrimmerView trimmerView) {
		super();
		this.trimmerView=trimmerView;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
