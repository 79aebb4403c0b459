// Stand-in for android-crop's ImageViewTouchBase (its classes are not public): an ImageView that fits, zooms and pans a bitmap.
package com.soundcloud.android.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ImageViewTouchBase extends ImageView {
    /** Fits the bitmap into the view. */
    protected Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of baseMatrix. */
    protected Matrix suppMatrix = new Matrix();
    protected final RotateBitmap bitmapDisplayed = new RotateBitmap(null, 0);
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    private float maxZoom = 1f;
    private Runnable onLayoutRunnable;
    private Recycler recycler;

    /** Receives each bitmap the view stops showing. */
    public interface Recycler {
        void recycle(Bitmap b);
    }

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(Recycler recycler) {
        this.recycler = recycler;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable pending = onLayoutRunnable;
        if (pending != null) {
            onLayoutRunnable = null;
            pending.run();
        }
        if (bitmapDisplayed.getBitmap() != null) {
            setBaseMatrix(bitmapDisplayed, baseMatrix, true);
            setImageMatrix(getImageViewMatrix());
        }
    }

    public void clear() {
        setImageRotateBitmapResetBase(new RotateBitmap(null, 0), true);
    }

    /** Shows the bitmap fitted to the view; before the first layout this waits for it. */
    public void setImageRotateBitmapResetBase(final RotateBitmap bitmap, final boolean resetSupp) {
        // Only a non-null bitmap waits for layout in this stub, so clear() before the first layout
        // applies at once, while android-crop defers every call made while the width is 0.
        if (getWidth() <= 0 && bitmap.getBitmap() != null) {
            onLayoutRunnable = () -> setImageRotateBitmapResetBase(bitmap, resetSupp);
            return;
        }
        if (bitmap.getBitmap() != null) {
            setBaseMatrix(bitmap, baseMatrix, true);
        } else {
            baseMatrix.reset();
        }
        Bitmap old = bitmapDisplayed.getBitmap();
        super.setImageBitmap(bitmap.getBitmap());
        bitmapDisplayed.setBitmap(bitmap.getBitmap());
        bitmapDisplayed.setRotation(bitmap.getRotation());
        if (old != null && old != bitmap.getBitmap() && recycler != null) {
            recycler.recycle(old);
        }
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        maxZoom = computeMaxZoom();
    }

    /** Centres the bitmap, scaled to fit (at most 3x), optionally turned by its rotation. */
    private void setBaseMatrix(RotateBitmap bitmap, Matrix m, boolean includeRotation) {
        float vw = getWidth(), vh = getHeight();
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float scale = Math.min(Math.min(vw / w, 3f), Math.min(vh / h, 3f));
        m.reset();
        if (includeRotation) {
            m.postConcat(bitmap.getRotateMatrix());
        }
        m.postScale(scale, scale);
        m.postTranslate((vw - w * scale) / 2f, (vh - h * scale) / 2f);
    }

    protected Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** Maps the rotated bitmap's coordinates to the view, leaving the rotation out. */
    public Matrix getUnrotatedMatrix() {
        Matrix m = new Matrix();
        setBaseMatrix(bitmapDisplayed, m, false);
        m.postConcat(suppMatrix);
        return m;
    }

    /** Up to 4x the bitmap's own pixels, and never below the fitted size. */
    private float computeMaxZoom() {
        if (bitmapDisplayed.getBitmap() == null) {
            return 1f;
        }
        float fw = (float) bitmapDisplayed.getWidth() / getWidth();
        float fh = (float) bitmapDisplayed.getHeight() / getHeight();
        // The floor of 1 is this stub's own: android-crop returns the larger ratio times 4 as it
        // is, which is below 1 when the bitmap is under a quarter of the view on both sides.
        return Math.max(1f, Math.max(fw, fh) * 4);
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Closes gaps between the bitmap and the view edges; a bitmap smaller than the view is centred. */
    public void center(boolean horizontal, boolean vertical) {
        Bitmap b = bitmapDisplayed.getBitmap();
        if (b == null) {
            return;
        }
        RectF r = new RectF(0, 0, b.getWidth(), b.getHeight());
        getImageViewMatrix().mapRect(r);
        float dx = horizontal ? centerDelta(r.left, r.right, getWidth()) : 0;
        float dy = vertical ? centerDelta(r.top, r.bottom, getHeight()) : 0;
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    private static float centerDelta(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    protected void postTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
    }

    protected void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, maxZoom);
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /** Zooms in steps of about one frame until durationMs has passed. */
    protected void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        final float from = getScale();
        final float step = (scale - from) / durationMs;
        final long start = SystemClock.uptimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(durationMs, SystemClock.uptimeMillis() - start);
                zoomTo(from + step * t, centerX, centerY);
                if (t < durationMs) {
                    // Later steps wait 16 ms here, while android-crop posts the next step at once;
                    // either way the last step lands on the target scale once durationMs has
                    // passed.
                    postDelayed(this, 16);
                }
            }
        });
    }
}
