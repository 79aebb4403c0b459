/*
 * Routes each touch on a TrimmerContainer to its gestureDetector.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds the row's touches to its gesture detector.
 */
class ContainerTouchListener implements View.OnTouchListener {
	final TrimmerContainer container;

	ContainerTouchListener(TrimmerContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ContainerGestureListener.onDown returns true, so the detector claims the down and the
		// rest of the gesture arrives here.
		return container.gestureDetector.onTouchEvent(event);
	}
}
