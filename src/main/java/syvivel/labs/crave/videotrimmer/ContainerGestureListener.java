package syvivel.labs.crave.videotrimmer;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a single tap on the row into a click, so the row's click listener runs although the row
 * handles its own touches.
 */
class ContainerGestureListener extends GestureDetector.SimpleOnGestureListener {
	final TrimmerContainer container;

	ContainerGestureListener(TrimmerContainer container) {
		super();
		this.container = container;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return container.performClick();
	}
}
