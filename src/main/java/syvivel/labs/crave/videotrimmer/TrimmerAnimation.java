/*
 * Animation that, on each frame, moves the trimmer's range end from endValue toward deltaValue,
 * shrinks the end cropper's right margin toward zero, and updates the covers to match.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

class TrimmerAnimation extends Animation{
	final PlayheadTouchListener playheadListener;

	final double startValue;

	final double endValue;

	final double deltaValue;

	final int halfWidth;

	/**
	 * Set on the first frame, so the margin in place when the animation starts is the base for
	 * every later frame.
	 */
	private boolean startMarginCaptured;

	private int startRightMargin;

	TrimmerAnimation(PlayheadTouchListener playheadListener, double startValue, double endValue, double deltaValue, int halfWidth){
		super();
		this.playheadListener =playheadListener;
		this.startValue=startValue;
		this.endValue=endValue;
		this.deltaValue=deltaValue;
		this.halfWidth=halfWidth;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The end moves in a straight line: endValue 20 and deltaValue 15 give 20 at t = 0, 17.5
		// at t = 0.5 and 15 at t = 1, while the start stays at startValue.
		playheadListener.trimmerView.setRangeAndNotify(startValue,endValue+(deltaValue*interpolatedTime-endValue*interpolatedTime));
		RelativeLayout.LayoutParams params =
				(RelativeLayout.LayoutParams) playheadListener.trimmerView.endCropper.getLayoutParams();

		// Scales the starting margin by (1 - t); at t=1 the margin is 0.
		if (!startMarginCaptured) {
			startRightMargin = params.rightMargin;
			startMarginCaptured = true;
		}
		params.rightMargin= (int) (startRightMargin - (startRightMargin*interpolatedTime));
		playheadListener.trimmerView.endCropper.setLayoutParams(params);
		playheadListener.trimmerView.rightMarginPx = params.rightMargin;
		playheadListener.trimmerView.setCoverPositions(halfWidth, 0,playheadListener.trimmerView.rightMarginPx);
	}
}
