/*
 * Animates the snap that follows releasing the start handle. On each frame it moves the range
 * start linearly from startValue to endValue and holds the range end at endTarget, then pushes
 * that range into the trimmer through setRangeAndNotify. In the same frame it shrinks the start
 * cropper's left margin toward zero. It reaches the trimmer through the touch listener's trimmer
 * field and writes leftMarginPx and the cover widths, so the drag code and the covers follow the
 * sliding handle.
 */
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
    private boolean startMarginCaptured;
    private int startLeftMargin;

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
        // The same as startValue + t * (endValue - startValue); for example, start 10, end 14 and
        // t 0.5 give 12.
        double location = startValue + ((endValue * interpolatedTime) - (startValue * interpolatedTime));
        touchListener.trimmer.setRangeAndNotify(location, endTarget);
        RelativeLayout.LayoutParams cropperParams = (RelativeLayout.LayoutParams) touchListener.trimmer.startCropper.getLayoutParams();
        // Scales the starting margin by (1 - t); at t = 1 the margin is 0.
        if (!startMarginCaptured) {
            // Only the first frame's margin is recorded, so every frame scales that same margin;
            // reading the live margin each time would compound the shrink.
            startLeftMargin = cropperParams.leftMargin;
            startMarginCaptured = true;
        }
        cropperParams.leftMargin = (int) (startLeftMargin - (startLeftMargin * interpolatedTime));
        touchListener.trimmer.startCropper.setLayoutParams(cropperParams);
        // Mirrors the margin into the trimmer so the next drag and the cover layout use the
        // animated value.
        touchListener.trimmer.leftMarginPx = cropperParams.leftMargin;

        // The right cover is given width 0 while the start handle snaps back.
        touchListener.trimmer.setCoverPositions(sideOffset, touchListener.trimmer.leftMarginPx, 0);
    }
}
