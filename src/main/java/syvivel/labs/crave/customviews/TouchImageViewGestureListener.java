/*
 * Gesture callbacks for the zoomable image. A double tap toggles the zoom, and a fling starts a
 * fling animation. A long press becomes a long click, and a confirmed single tap becomes a click.
 * A double-tap listener set on the view is consulted first but does not stop the built-in zoom.
 */
package syvivel.labs.crave.customviews;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    
    final TouchImageView view;
    
    TouchImageViewGestureListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        if (view.doubleTapListener != null) {
            consumed = view.doubleTapListener.onDoubleTap(e);
        }
        if (view.state == TouchState.NONE) {
            // Targets max zoom unless the whole-number parts of the current and min zoom match;
            // for example, current 1.4 and min 1.0 both truncate to 1, so the target is minZoom.
            float targetZoom = ((int) view.currentZoom == (int) view.minZoom) ? view.maxZoom : view.minZoom;
            ZoomAnimator zoomAnimator = new ZoomAnimator(view, targetZoom, e.getX(), e.getY(), false);
            TouchImageView.startAnimation(view, zoomAnimator);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (view.doubleTapListener != null) {
            return view.doubleTapListener.onDoubleTapEvent(e);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any running fling is cancelled before the new one replaces it on the view.
        if (view.fling != null) {
            view.fling.cancel();
        }
        view.fling = new FlingAnimator(view, (int) velocityX, (int) velocityY);
        TouchImageView.startAnimation(view, view.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean consumed = false;
        if (view.doubleTapListener != null) {
            consumed = view.doubleTapListener.onSingleTapConfirmed(e);
        } else {
            consumed = view.performClick();
        }
        return consumed;
    }

}
