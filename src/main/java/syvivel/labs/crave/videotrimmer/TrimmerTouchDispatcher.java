package syvivel.labs.crave.videotrimmer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touches on the strip to the gesture and scale detectors, and reports scrub start and end.
 */
class TrimmerTouchDispatcher implements View.OnTouchListener {
	final VideoTrimmerView trimmerView;

	TrimmerTouchDispatcher( VideoTrimmerView trimmerView) {
		this.trimmerView=trimmerView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (trimmerView.trimmerListener != null)
					trimmerView.trimmerListener.onScrubStart();

				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:

				if (trimmerView.trimmerListener != null)
					trimmerView.trimmerListener.onScrubEnd();

				// A cancelled touch ends the scrub as a lifted finger does.
				trimmerView.beginSeeking();
				break;

			case MotionEvent.ACTION_MOVE:
				break;
		}

		// A tap reported by the gesture detector counts as a drag and an ended gesture.
		if(trimmerView.gestureDetector.onTouchEvent(event)) {
			if (trimmerView.trimmerListener != null) {
				trimmerView.trimmerListener.onDragMoved();
				trimmerView.trimmerListener.onGestureEnd();
			}
		}

		// The scale detector sees every event, including single touches.
		trimmerView.scaleDetector.onTouchEvent(event);
		// Multi-touch gestures are consumed here, single touches go on to the list
		if(event.getPointerCount() >= 2) {
			return true;
		}
		else
			return false;
	}

}
