/*
 * Animates a zoom on the touch image view over 500 ms. On each frame, it scales toward the end
 * scale around a focus point in bitmap coordinates and translates the matrix so that this point
 * slides from its starting screen position to the view's centre. It then checks the translation,
 * applies the matrix and reposts itself until the interpolated time reaches 1, at which point the
 * state returns to NONE. The view is in the ANIMATE_ZOOM state while the animation runs.
 */
package syvivel.labs.crave.customviews;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {

    private static final float ZOOM_TIME = 500f;

    private float endScale;
    private float startScale;
    private float focusX;
    private float focusY;
    private boolean stretch;

    private long startTime;

    private AccelerateDecelerateInterpolator interpolator;

    private PointF startPoint;
    private PointF endPoint;

    final TouchImageView view;

    ZoomAnimator(TouchImageView view, float endScale, float focusX, float focusY, boolean stretch) {

        this.view = view;

        interpolator = new AccelerateDecelerateInterpolator();
        view.setState(TouchState.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        startScale = view.currentZoom;
        this.endScale = endScale;
        this.stretch = stretch;

        // The focus is converted to bitmap coordinates so the same image point can be followed
        // while the scale changes; bitmapToTouch then gives its starting screen position.
        PointF winCenter = view.touchToBitmap(focusX, focusY, false);

        this.focusX = winCenter.x;
        this.focusY = winCenter.y;
        startPoint = view.bitmapToTouch(this.focusX, this.focusY);
        endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    private float interpolate() {

        long currentTime = System.currentTimeMillis();

        // For example, 250 ms after the start this gives 0.5. The value is capped at 1 so that
        // late frames land exactly on the end values, and then the accelerate-decelerate curve is
        // applied.
        float elapsed = (currentTime - startTime) / ZOOM_TIME;

        elapsed = Math.min(1f, elapsed);

        return interpolator.getInterpolation(elapsed);
    }

    private void interpolateTranslation(float t) {

        float deltaX = (endPoint.x - startPoint.x) * t;
        float deltaY = (endPoint.y - startPoint.y) * t;

        float translationX = startPoint.x + deltaX;
        float translationY = startPoint.y + deltaY;

        // This is where the focus point sits after this frame's zoom; the translation moves it
        // onto the interpolated target point.
        PointF desiredCenter = this.view.bitmapToTouch(focusX, focusY);

        this.view.matrix.postTranslate(translationX - desiredCenter.x, translationY - desiredCenter.y);
    }

    private double interpolateScale(float t) {

        float deltaScale = (endScale - startScale) * t;

        // The factor is the ratio of the interpolated target scale to the current zoom. For
        // example, start 1, end 3 and t 0.5 give a target of 2, and with a current zoom of 1.5 the
        // factor is 2 / 1.5, about 1.33.
        double scaleFactor = (double) (startScale + deltaScale) / this.view.currentZoom;

        return scaleFactor;
    }

    @Override
    public void run() {

        float t = interpolate();

        double scaleFactor = interpolateScale(t);

        // Scaling comes before the translation step, because that step measures the focus point
        // after the zoom.
        this.view.zoom(scaleFactor, focusX, focusY, stretch);

        interpolateTranslation(t);

        this.view.checkScaleTranslation();

        this.view.setImageMatrix(this.view.matrix);

        if (this.view.touchListener != null) {

            this.view.touchListener.onMove();
        }

        if (t < 1f) {

            this.view.compatPostOnAnimation(this);
        } else {

            this.view.setState(TouchState.NONE);
        }
    }
}
