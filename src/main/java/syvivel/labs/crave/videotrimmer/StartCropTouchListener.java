/*
 * Drives the start cropper handle. Every event first goes to the trimmer's scale detector, so a
 * pinch and a drag can share one gesture. On DOWN the handle is highlighted, onScrubStart is
 * signalled and the finger's offset from the handle margin is stored. On MOVE the new margin
 * becomes a time through from + px * secondsPerPixel, and the handle moves only if at least
 * minRange remains before to. On UP or CANCEL the look is restored, the margin is clamped and a
 * CropSnapAnimation moves the range start to the dragged time while the handle slides back. It
 * reads and writes the trimmer's package fields directly.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

/**
 * Drags the start cropper and animates the range start to the new position on release.
 */
class StartCropTouchListener implements View.OnTouchListener {

    /** Class Dependencies */
    final VideoTrimmerView trimmer;

    /**
     * Constructor
     */
    StartCropTouchListener(final VideoTrimmerView trimmerView) {
        trimmer = trimmerView;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Half the handle's width. It is the cover's side offset and the lowest margin allowed on
        // release.
        int selectedWidth = v.getMeasuredWidth() / 2;

        // Pass touch to scale detector first.
        trimmer.scaleDetector.onTouchEvent(event);

        // Continue to handle drag handle.
        int x = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trimmer.startCropperImg.setImageResource(R.drawable.distributer_trim_circle_indicator_highlighted);
                trimmer.startCropperLine.setBackgroundColor(Color.WHITE);
                if (trimmer.trimmerListener != null) {
                    trimmer.trimmerListener.onScrubStart();
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // Stores the distance from the finger to the handle margin, so MOVE keeps the same
                // grip point under the finger; a raw x of 150 with margin 100 gives offset 50.
                trimmer.dragOffset = (x - params.leftMargin);
                break;
            case MotionEvent.ACTION_MOVE:
                int spot = x - trimmer.dragOffset;
                // Negative margins are ignored, so a drag cannot push the handle past the
                // container's left edge.
                if (spot >= 0) {
                    // onDragMoved fires only when the margin really changes, not on every MOVE.
                    if (spot != trimmer.leftMarginPx && trimmer.trimmerListener != null) {
                        trimmer.trimmerListener.onDragMoved();
                    }
                    // For example, from 5, spot 40 px and secondsPerPixel 0.1 give location 9.
                    double location = trimmer.from + (spot * trimmer.secondsPerPixel);
                    double range = trimmer.to - location;
                    // If the remaining span to `to` would be shorter than minRange, the move is
                    // dropped and the handle stays at its last accepted margin.
                    if (!(range < trimmer.minRange)) {
                        trimmer.leftMarginPx = spot;
                        RelativeLayout.LayoutParams movedParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        movedParams.leftMargin = trimmer.leftMarginPx;
                        v.setLayoutParams(movedParams);
                        v.requestLayout();
                        if (trimmer.trimmerListener != null) {
                            trimmer.trimmerListener.onPositionSet(location);
                        }
                        trimmer.setCoverPositions(selectedWidth, trimmer.leftMarginPx, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (trimmer.trimmerListener != null) {
                    trimmer.trimmerListener.onScrubEnd();
                }
                trimmer.startCropperImg.setImageResource(R.drawable.distributer_trim_circle_indicator);
                trimmer.startCropperLine.setBackgroundColor(Color.parseColor("#02B8D4"));
                // The margin is kept at or above minus half the handle width.
                if (trimmer.leftMarginPx <= 0 - selectedWidth) {
                    trimmer.leftMarginPx = 0 - selectedWidth;
                    RelativeLayout.LayoutParams clampedParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    clampedParams.leftMargin = trimmer.leftMarginPx;
                    v.setLayoutParams(clampedParams);
                    v.requestLayout();
                }

                // end is the time under the handle's final margin. endTarget keeps the right edge
                // fixed by taking the right margin's time off `to`.
                double end = trimmer.from + (trimmer.leftMarginPx * trimmer.secondsPerPixel);
                double endTarget = trimmer.to - (trimmer.rightMarginPx * trimmer.secondsPerPixel);
                Animation a = new CropSnapAnimation(this, trimmer.from, end, endTarget, selectedWidth);
                a.setDuration(300);
                // The recycler view only hosts the animation's frame callbacks.
                // applyTransformation leaves the Transformation untouched, so the view itself is
                // not transformed.
                trimmer.recyclerView.startAnimation(a);
                break;
        }
        // Every event is consumed, so this view keeps receiving MOVE and UP for the whole drag.
        return true;
    }
}
