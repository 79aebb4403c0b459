/*
 * Pinch-zoom callbacks for the zoomable image. The view is in ZOOM state while a pinch lasts, and
 * each scale step is applied around the pinch focus and then reported. On release, a zoom outside
 * the min to max range animates back inside it.
 */
package syvivel.labs.crave.customviews;

import android.view.ScaleGestureDetector;

class TouchImageViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    
    final TouchImageView view;
    
    TouchImageViewScaleListener(TouchImageView view) {
        this.view = view;
    }
    
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float mScaleFactor = detector.getScaleFactor();
        TouchImageView.scaleImage(view, mScaleFactor, detector.getFocusX(), detector.getFocusY(), true);
        if (view.changeListener != null) {
            view.changeListener.onChange();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(TouchState.ZOOM);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.setState(TouchState.NONE);
        
        boolean changedZoom = false;
        float targetZoom = view.currentZoom;
        
        // The zoom may pass the limits during the pinch; for example, ending at 3.5 with max 3
        // animates back to 3 around the view centre.
        if (view.currentZoom > view.maxZoom) {
            targetZoom = view.maxZoom;
            changedZoom = true;
        } else if (view.currentZoom < view.minZoom) {
            targetZoom = view.minZoom;
            changedZoom = true;
        }
        if (changedZoom) {
            ZoomAnimator zoomAnimator = new ZoomAnimator(view, targetZoom, view.viewWidth / 2,
                    view.viewHeight / 2, true);
            TouchImageView.startAnimation(view, zoomAnimator);
        }
    }

}
