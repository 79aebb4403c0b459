package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms (pinch, double tap) and pans (drag, fling) its image through a matrix.
 * At zoom 1 the image covers the view; zoomOutLimit (percent of that) and zoomInLimit (factor)
 * bound the zoom.
 */
public class TouchImageView extends ImageView {

    /** Told after a pinch step or a touch. */
    interface OnChangeListener {
        void onChange();
    }

    /** Told on each animation frame that moves the image. */
    interface OnMoveListener {
        void onMove();
    }

    float zoomOutLimit;
    float zoomInLimit;
    float currentZoom;
    float minZoom;
    float maxZoom;
    TouchState state;
    FlingAnimator fling;
    Matrix matrix;
    float[] matrixValues;
    int viewWidth;
    int viewHeight;
    Context context;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    OnTouchListener userTouchListener;
    OnChangeListener changeListener;
    OnMoveListener touchListener;
    private float fitWidth;
    private float fitHeight;
    private TouchImageViewTouchListener touchHandler;

    public TouchImageView(Context context) {
        super(context);
        initialize(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    protected void initialize(Context context) {
        this.context = context;
        setClickable(true);
        gestureDetector = new GestureDetector(context, new TouchImageViewGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new TouchImageViewScaleListener(this));
        touchHandler = new TouchImageViewTouchListener(this);
        matrix = new Matrix();
        matrixValues = new float[9];
        currentZoom = 1f;
        zoomOutLimit = 100f;
        zoomInLimit = 3f;
        setScaleType(ScaleType.MATRIX);
        setState(TouchState.NONE);
    }

    static void startAnimation(TouchImageView view, Runnable animation) {
        view.compatPostOnAnimation(animation);
    }

    static void scaleImage(TouchImageView view, float factor, float focusX, float focusY, boolean stretch) {
        view.zoom(factor, focusX, focusY, stretch);
        view.checkScaleTranslation();
    }

    static void fixTranslation(TouchImageView view) {
        view.checkTranslation();
    }

    void setState(TouchState state) {
        this.state = state;
    }

    float getImageWidth() {
        return fitWidth * currentZoom;
    }

    float getImageHeight() {
        return fitHeight * currentZoom;
    }

    /** A drag moves the image only along an axis where it is larger than the view. */
    float clampDelta(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /** Multiplies the zoom, kept within min and max (a quarter beyond them while stretching). */
    void zoom(double factor, float focusX, float focusY, boolean stretch) {
        float low = stretch ? minZoom * 0.75f : minZoom;
        float high = stretch ? maxZoom * 1.25f : maxZoom;
        float start = currentZoom;
        currentZoom = Math.max(low, Math.min(high, (float) (currentZoom * factor)));
        float applied = currentZoom / start;
        matrix.postScale(applied, applied, focusX, focusY);
    }

    /** Centres an axis where the image is smaller than the view, then clamps the translation. */
    void checkScaleTranslation() {
        matrix.getValues(matrixValues);
        if (getImageWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        matrix.setValues(matrixValues);
        checkTranslation();
    }

    /** Keeps the image from leaving a gap at an edge it could cover. */
    void checkTranslation() {
        matrix.getValues(matrixValues);
        float fixX = edgeFix(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = edgeFix(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private static float edgeFix(float trans, float viewSize, float contentSize) {
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        return trans < min ? min - trans : trans > max ? max - trans : 0;
    }

    /** View coordinates to drawable coordinates, clipped to the drawable when clip is set. */
    PointF touchToBitmap(float x, float y, boolean clip) {
        matrix.getValues(matrixValues);
        Drawable d = getDrawable();
        float w = d == null ? 0 : d.getIntrinsicWidth();
        float h = d == null ? 0 : d.getIntrinsicHeight();
        float bx = (x - matrixValues[Matrix.MTRANS_X]) * w / getImageWidth();
        float by = (y - matrixValues[Matrix.MTRANS_Y]) * h / getImageHeight();
        if (clip) {
            bx = Math.min(Math.max(bx, 0), w);
            by = Math.min(Math.max(by, 0), h);
        }
        return new PointF(bx, by);
    }

    PointF bitmapToTouch(float bx, float by) {
        matrix.getValues(matrixValues);
        Drawable d = getDrawable();
        float x = matrixValues[Matrix.MTRANS_X] + getImageWidth() * bx / d.getIntrinsicWidth();
        float y = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * by / d.getIntrinsicHeight();
        return new PointF(x, y);
    }

    void compatPostOnAnimation(Runnable runnable) {
        postOnAnimation(runnable);
    }

    /** Scales the image to cover the view at zoom 1, centred, and sets the zoom bounds. */
    private void fitImageToView() {
        Drawable d = getDrawable();
        if (matrix == null || d == null || viewWidth == 0 || viewHeight == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        minZoom = zoomOutLimit / 100f;
        maxZoom = zoomInLimit;
        float scale = Math.max((float) viewWidth / d.getIntrinsicWidth(),
                (float) viewHeight / d.getIntrinsicHeight());
        fitWidth = d.getIntrinsicWidth() * scale;
        fitHeight = d.getIntrinsicHeight() * scale;
        currentZoom = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
        setImageMatrix(matrix);
    }

    /** After a size change the image is fitted again and the previous zoom and centre restored. */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        ZoomState kept = null;
        if (getDrawable() != null && fitWidth > 0 && currentZoom != 1f) {
            PointF centre = touchToBitmap(viewWidth / 2f, viewHeight / 2f, true);
            kept = new ZoomState(this, centre.x, centre.y, currentZoom, getScaleType());
        }
        viewWidth = width;
        viewHeight = height;
        fitImageToView();
        if (kept != null && fitWidth > 0) {
            zoom(kept.zoom, viewWidth / 2f, viewHeight / 2f, false);
            PointF at = bitmapToTouch(kept.posX, kept.posY);
            matrix.postTranslate(viewWidth / 2f - at.x, viewHeight / 2f - at.y);
            checkScaleTranslation();
            setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchHandler.onTouch(this, event);
    }

    /** The listener is told about every touch after the view has handled it. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        userTouchListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImageToView();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImageToView();
    }
}
