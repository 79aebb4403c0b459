package syvivel.labs.crave.videotrimmer;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Animation that moves the range start to the dragged position while the start cropper slides back to the left edge.
 */
class CropSnapAnimation extends Animation {

    /** Class Dependencies */
    final StartCropTouchListener touchListener;
    final double startValue;
    final double endValue;
    final double endTarget;
    final int sideOffset;

    /**
     * Constructor
     */
    CropSnapAnimation(final StartCropTouchListener touchListener, final double startValue, final double endValue, final double endTarget, final int sideOffset) {
        super();
        this.touchListener = touchListener;
        this.startValue = startValue;
        this.endValue = endValue;
        this.endTarget = endTarget;
        this.sideOffset = sideOffset;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend from start to end: 10 to 13 gives 11.5 at t = 0.5.
        double location = startValue + ((endValue * interpolatedTime) - (startValue * interpolatedTime));
        // Every frame rebuilds the thumbnails and notifies the listener.
        touchListener.trimmer.setRangeAndNotify(location, endTarget);
        RelativeLayout.LayoutParams prms3 = (RelativeLayout.LayoutParams) touchListener.trimmer.startCropper.getLayoutParams();
        // Shrinks the current margin, not the original one, so it falls faster than linear. 100 at
        // t 0.5 gives 50, then 20 at t 0.6, and it reaches 0 at t = 1.
        prms3.leftMargin = (int) (prms3.leftMargin - (prms3.leftMargin * interpolatedTime));
        touchListener.trimmer.startCropper.setLayoutParams(prms3);
        // Keeps the trimmer's copy in sync so the next drag starts from the snapped spot.
        touchListener.trimmer.leftMarginPx = prms3.leftMargin;

        touchListener.trimmer.setCoverPositions(sideOffset, touchListener.trimmer.leftMarginPx, 0);
    }
}
