/*
 * Touch handler for the zoomable image that feeds every event to the gesture and scale detectors
 * and then handles one-finger panning itself. Panning runs only in the NONE, DRAG or FLING state,
 * so it stays idle during a pinch. After each event, the matrix is pushed to the view and the user
 * touch and change listeners are told.
 */
package syvivel.labs.crave.customviews;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageViewTouchListener implements View.OnTouchListener {
    
    final TouchImageView view;
    /**
     * Last finger position during a drag, reused between events so each move applies only the
     * distance since the previous event.
     */
    private PointF lastPoint;
    
    TouchImageViewTouchListener(TouchImageView view) {
        this.view = view;
        lastPoint = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.gestureDetector.onTouchEvent(event);
        view.scaleDetector.onTouchEvent(event);
        
        PointF point = new PointF(event.getX(), event.getY());
        if (view.state == TouchState.NONE || view.state == TouchState.DRAG || view.state == TouchState.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastPoint.set(point);
                    // A new touch stops any running fling so the drag takes over.
                    if (view.fling != null) {
                        view.fling.cancel();
                    }
                    view.setState(TouchState.DRAG);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    view.setState(TouchState.NONE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (view.state == TouchState.DRAG) {
                        float deltaX = point.x - lastPoint.x;
                        float deltaY = point.y - lastPoint.y;
                        float fixTransX = view.clampDelta(deltaX, view.viewWidth, view.getImageWidth());
                        float fixTransY = view.clampDelta(deltaY, view.viewHeight, view.getImageHeight());
                        view.matrix.postTranslate(fixTransX, fixTransY);
                        TouchImageView.fixTranslation(view);
                        // Updated only after the translate, so the next move measures from this
                        // point.
                        lastPoint.set(point.x, point.y);
                    }
                    break;
            }
        }
        
        view.setImageMatrix(view.matrix);
        
        if (view.userTouchListener != null) {
            view.userTouchListener.onTouch(v, event);
        }
        
        if (view.changeListener != null) {
            view.changeListener.onChange();
        }
        
        // Always true: the view consumes every touch (TouchImageView.onTouchEvent returns this).
        return true;
    }

}
