// Stand-in for android-crop's HighlightView (its classes are not public): the crop box drawn over the image, moved and resized by touch.
package com.soundcloud.android.crop;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class HighlightView {
    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = 2;
    public static final int GROW_RIGHT_EDGE = 4;
    public static final int GROW_TOP_EDGE = 8;
    public static final int GROW_BOTTOM_EDGE = 16;
    public static final int MOVE = 32;
    private static final float MIN_SIZE = 25f;

    public enum ModifyMode { None, Move, Grow }

    /** The box in image coordinates. */
    public RectF cropRect;
    /** The box on screen. */
    public Rect drawRect;
    /** Image to screen. */
    public Matrix matrix;
    private RectF imageRect;
    private final View view;
    private final float density;
    private final Paint outsidePaint = new Paint();
    private final Paint outlinePaint = new Paint();
    private final Paint handlePaint = new Paint();
    private boolean focused;
    private boolean maintainAspectRatio;
    private float aspect;
    private ModifyMode mode = ModifyMode.None;

    public HighlightView(View view) {
        this.view = view;
        density = view.getResources().getDisplayMetrics().density;
        outsidePaint.setColor(0x99000000);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        outlinePaint.setAntiAlias(true);
        handlePaint.setColor(0xFFFFFFFF);
        handlePaint.setAntiAlias(true);
    }

    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean maintainAspectRatio) {
        matrix = new Matrix(m);
        this.cropRect = cropRect;
        this.imageRect = new RectF(imageRect);
        this.maintainAspectRatio = maintainAspectRatio;
        aspect = cropRect.width() / cropRect.height();
        drawRect = computeLayout();
    }

    public boolean hasFocus() {
        return focused;
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    public void setMode(ModifyMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            view.invalidate();
        }
    }

    /** With focus the outside is shaded and the box is blue with a handle on each side; without it, a dark outline. */
    public void draw(Canvas canvas) {
        Rect r = drawRect;
        if (focused) {
            int w = view.getWidth(), h = view.getHeight();
            canvas.drawRect(0, 0, w, r.top, outsidePaint);
            canvas.drawRect(0, r.bottom, w, h, outsidePaint);
            canvas.drawRect(0, r.top, r.left, r.bottom, outsidePaint);
            canvas.drawRect(r.right, r.top, w, r.bottom, outsidePaint);
        }
        // The focused colour is fixed in this stub, while android-crop reads it from the view's
        // highlight-colour theme attribute and uses this value only as its default.
        outlinePaint.setColor(focused ? 0xFF33B5E5 : 0xFF444444);
        canvas.drawRect(r, outlinePaint);
        // Handles show whenever the box has focus here, while android-crop by default draws them
        // only while the mode is Grow, so in this stub setMode only triggers a redraw.
        if (focused) {
            float radius = 6 * density;
            canvas.drawCircle(r.left, r.centerY(), radius, handlePaint);
            canvas.drawCircle(r.right, r.centerY(), radius, handlePaint);
            canvas.drawCircle(r.centerX(), r.top, radius, handlePaint);
            canvas.drawCircle(r.centerX(), r.bottom, radius, handlePaint);
        }
    }

    /** The edges within reach of (x, y) as GROW_* bits, else MOVE inside the box, else GROW_NONE. */
    public int getHit(float x, float y) {
        Rect r = computeLayout();
        float slop = 20 * density;
        boolean inY = y >= r.top - slop && y < r.bottom + slop;
        boolean inX = x >= r.left - slop && x < r.right + slop;
        // The result starts at 0 here, so an edge hit has no GROW_NONE bit (the left edge gives
        // 2), while android-crop starts from GROW_NONE and ORs the edges onto it (the left edge
        // gives 3).
        int hit = 0;
        if (inY && Math.abs(r.left - x) < slop) hit |= GROW_LEFT_EDGE;
        if (inY && Math.abs(r.right - x) < slop) hit |= GROW_RIGHT_EDGE;
        if (inX && Math.abs(r.top - y) < slop) hit |= GROW_TOP_EDGE;
        if (inX && Math.abs(r.bottom - y) < slop) hit |= GROW_BOTTOM_EDGE;
        if (hit != 0) {
            return hit;
        }
        return r.contains((int) x, (int) y) ? MOVE : GROW_NONE;
    }

    /** Moves or resizes the box by a screen distance (dx, dy) for the part given by getHit. */
    public void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        float sx = cropRect.width() / r.width();
        float sy = cropRect.height() / r.height();
        if (edge == MOVE) {
            moveBy(dx * sx, dy * sy);
            return;
        }
        if ((edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0) dx = 0;
        if ((edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0) dy = 0;
        growBy(((edge & GROW_LEFT_EDGE) != 0 ? -dx : dx) * sx, ((edge & GROW_TOP_EDGE) != 0 ? -dy : dy) * sy);
    }

    /** Moves the box, stopping at the image edges. */
    private void moveBy(float dx, float dy) {
        cropRect.offset(dx, dy);
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        invalidate();
        view.invalidate();
    }

    /** Grows each side by (dx, dy), keeping the aspect ratio if asked, within the image and above MIN_SIZE. */
    private void growBy(float dx, float dy) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                dy = dx / aspect;
            } else {
                dx = dy * aspect;
            }
        }
        RectF r = new RectF(cropRect);
        if (dx > 0 && r.width() + 2 * dx > imageRect.width()) {
            dx = (imageRect.width() - r.width()) / 2;
            if (maintainAspectRatio) dy = dx / aspect;
        }
        if (dy > 0 && r.height() + 2 * dy > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2;
            if (maintainAspectRatio) dx = dy * aspect;
        }
        r.inset(-dx, -dy);
        if (r.width() < MIN_SIZE) {
            r.inset(-(MIN_SIZE - r.width()) / 2, 0);
        }
        float minHeight = maintainAspectRatio ? MIN_SIZE / aspect : MIN_SIZE;
        if (r.height() < minHeight) {
            r.inset(0, -(minHeight - r.height()) / 2);
        }
        if (r.left < imageRect.left) {
            r.offset(imageRect.left - r.left, 0);
        } else if (r.right > imageRect.right) {
            r.offset(imageRect.right - r.right, 0);
        }
        if (r.top < imageRect.top) {
            r.offset(0, imageRect.top - r.top);
        } else if (r.bottom > imageRect.bottom) {
            r.offset(0, imageRect.bottom - r.bottom);
        }
        cropRect.set(r);
        invalidate();
        view.invalidate();
    }

    /** Recomputes drawRect after cropRect or matrix changed. */
    public void invalidate() {
        drawRect = computeLayout();
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
}
