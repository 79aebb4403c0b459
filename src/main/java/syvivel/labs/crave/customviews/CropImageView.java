package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

import syvivel.labs.crave.activities.CropImageActivity;

/**
 * Items follow the base view's translations and rescales, are drawn over it, and the first item
 * hit takes each touch gesture.
 */
public class CropImageView extends com.soundcloud.android.crop.ImageViewTouchBase {
    public Context activity;
    public ArrayList<com.soundcloud.android.crop.HighlightView> items = new ArrayList<com.soundcloud.android.crop.HighlightView>();
    private int touchHandle;
    private float lastTouchX;
    private float lastTouchY;
    com.soundcloud.android.crop.HighlightView selectedItem;

    public CropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Offsets that push the rect back inside the view edges. Example: left 0, rect.left -20 gives
     * i = 20; a left overshoot wins over a right one.
     */
    private void keepItemInBounds(com.soundcloud.android.crop.HighlightView d) {
        Rect rect = d.drawRect;
        int i = Math.max(0, getLeft() - rect.left);
        int j = Math.min(0, getRight() - rect.right);
        int k = Math.max(0, getTop() - rect.top);
        int l = Math.min(0, getBottom() - rect.bottom);
        if (i == 0) {
            i = j;
        }
        if (k == 0) {
            k = l;
        }
        if ((i != 0) || (k != 0)) {
            panBy(i, k);
        }
    }

    /**
     * Target is 0.6 of the fill-the-view scale, never below 1. Example: view 1000x800, rect
     * 500x200, scale 1: min(2.0, 4.0) * 0.6 = 1.2.
     */
    private void zoomToItem(com.soundcloud.android.crop.HighlightView d) {
        Rect rect = d.drawRect;
        float f1 = rect.width();
        float f2 = rect.height();
        float f3 = Math.max(1.0F, 0.6F * Math.min(getWidth() / f1, getHeight() / f2) * getScale());
        // Only changes above 10% of the target rescale; 1.0 to 1.2 is about 17%.
        if (Math.abs(f3 - getScale()) / f3 > 0.10000000000000001D) {
            float af[] = {
                    d.cropRect.centerX(), d.cropRect.centerY()
            };
            getUnrotatedMatrix().mapPoints(af);
            zoomTo(f3, af[0], af[1], 300F);
        }
        keepItemInBounds(d);
    }

    protected void postTranslate(float f1, float f2) {
        super.postTranslate(f1, f2);
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            com.soundcloud.android.crop.HighlightView d = (com.soundcloud.android.crop.HighlightView) iterator.next();
            d.matrix.postTranslate(f1, f2);
            d.invalidate();
        }

    }

    /**
     * Items are reset from getUnrotatedMatrix only after super.zoomTo has run.
     */
    protected void zoomTo(float f1, float f2, float f3) {
        super.zoomTo(f1, f2, f3);
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            com.soundcloud.android.crop.HighlightView d = (com.soundcloud.android.crop.HighlightView) iterator.next();
            d.matrix.set(getUnrotatedMatrix());
            d.invalidate();
        }

    }

    public void addItem(com.soundcloud.android.crop.HighlightView d) {
        items.add(d);
        invalidate();
    }

    /**
     * Drawn after super.onDraw, so items paint over the base content.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            com.soundcloud.android.crop.HighlightView d = (com.soundcloud.android.crop.HighlightView) iterator.next();
            d.draw(canvas);
        }
    }

    protected void onLayout(boolean flag, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onLayout(flag, paramInt1, paramInt2, paramInt3, paramInt4);
        // Nothing is synced while bitmapDisplayed.getBitmap() returns null.
        if (bitmapDisplayed.getBitmap() != null) {
            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                com.soundcloud.android.crop.HighlightView d = (com.soundcloud.android.crop.HighlightView) iterator.next();
                d.matrix.set(getUnrotatedMatrix());
                d.invalidate();
                if (d.hasFocus()) {
                    zoomToItem(d);
                }
            }

        }
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // activity must be a CropImageActivity before touches arrive; while it is saving,
        // touches are refused.
        if(((CropImageActivity) activity).isSaving())
            return false;

        // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; getAction is not masked, so
        // extra-finger events match no case.
        switch (motionEvent.getAction()) {
            case 0:
                // The first item whose hit test is not 1 wins. A result of 32 selects Move, any
                // other Grow.
                Iterator iterator = items.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    com.soundcloud.android.crop.HighlightView d = (com.soundcloud.android.crop.HighlightView) iterator.next();
                    int i = d.getHit(motionEvent.getX(), motionEvent.getY());
                    if (i != 1) {
                        touchHandle = i;
                        selectedItem = d;
                        lastTouchX = motionEvent.getX();
                        lastTouchY = motionEvent.getY();
                        selectedItem.setMode(i != 32 ? com.soundcloud.android.crop.HighlightView.ModifyMode.Grow
                                : com.soundcloud.android.crop.HighlightView.ModifyMode.Move);
                        break;
                    }
                } while (true);
                break;

            case 1:
                if (selectedItem != null) {
                    zoomToItem(selectedItem);
                    selectedItem.setMode(com.soundcloud.android.crop.HighlightView.ModifyMode.None);
                }
                selectedItem = null;
                break;

            case 2:
                if (selectedItem != null) {
                    selectedItem.handleMotion(touchHandle,
                            motionEvent.getX() - lastTouchX, motionEvent.getY()
                                    - lastTouchY);
                    // Resetting the reference point keeps each move delta relative to the previous
                    // event.
                    lastTouchX = motionEvent.getX();
                    lastTouchY = motionEvent.getY();
                    keepItemInBounds(selectedItem);
                }
                break;
        }

        switch (motionEvent.getAction()) {
            case 1:
                center(true, true);
                break;

            case 2:
                // (int) truncates, so any scale from 1.0 up to below 2.0 qualifies.
                if ((int) getScale() == 1)
                    center(true, true);
                break;
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }
}
