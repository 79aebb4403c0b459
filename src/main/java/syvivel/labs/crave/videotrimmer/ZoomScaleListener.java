/*
 * Turns pinch gestures into range changes. Each scale event widens the window on a pinch in, or
 * narrows it on a pinch out, by 1% of from and to. Steps that would go past maxLength or below
 * minRange are dropped.
 */
package syvivel.labs.crave.videotrimmer;

import android.util.Log;
import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final VideoTrimmerView trimmerView;

	ZoomScaleListener( VideoTrimmerView trimmerView) {
		super();
		this.trimmerView = trimmerView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		trimmerView.pinchScale = detector.getScaleFactor();
		Log.d("VideoTrimmer", "onScale: "+ detector.getScaleFactor());
		// Steps are relative to the current values: with from 10 and to 30, a pinch in gives 9.9
		// to 30.3 and a pinch out gives 10.1 to 29.7.
		double fromAdjust = trimmerView.from * 0.01;
		double toAdjust= trimmerView.to * 0.01;

		if(trimmerView.pinchScale != 1.0) {
			double from, to;
			if(trimmerView.pinchScale < 1){ // pinched in

				from = trimmerView.from - fromAdjust;
				if(from < 0) {
					from = 0;
				}

				to = trimmerView.to + toAdjust;
				if(to > trimmerView.videoLength) to = trimmerView.videoLength;

				if((to - from) > trimmerView.maxLength) {
					from = trimmerView.from;
					to = trimmerView.to;
				}

			} else { // pinched out

				from = trimmerView.from + fromAdjust;
				to = trimmerView.to - toAdjust;

				if((to - from) < trimmerView.minRange) {
					from = trimmerView.from;
					to = trimmerView.to;
				}
			}

			trimmerView.setRangeAndNotify(from,to);
		}

		// Returning false makes the detector keep measuring the scale factor from where it last
		// accepted an event, not from the previous event.
		return false;
	}
}
