/*
 * Shows an image through ImageViewTouchBase and draws HighlightView crop frames over it, keeping
 * each frame's matrix in step with the image. Pans go to postTranslate, zooms go to zoomTo, and
 * layout changes go to onLayout; each copies the image transform onto every item in the shared
 * items list. A touch gesture picks one frame on ACTION_DOWN by hit test, feeds it per-event
 * deltas on ACTION_MOVE, and zooms to it on ACTION_UP. The activity field must be set before any
 * touch arrives.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

import syvivel.labs.crave.activities.CropImageActivity;

public class CropImageView extends com.soundcloud.android.crop.ImageViewTouchBase {
    public Context activity;
    /**
     * Items are drawn and hit-tested in insertion order, so when frames overlap, the earliest
     * added one takes the touch.
     */
    public ArrayList<com.soundcloud.android.crop.HighlightView> items = new ArrayList<com.soundcloud.android.crop.HighlightView>();
    /**
     * Hit code saved on ACTION_DOWN and passed to handleMotion on every ACTION_MOVE, so the same
     * edge or move handle drives the whole drag.
     */
    private int touchHandle;
    /**
     * With lastTouchY, the previous event's position, so each move passes only the change since
     * the last event, not since the down.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Non-null only during a drag that started on a frame; cleared on ACTION_UP.
     */
    com.soundcloud.android.crop.HighlightView selectedItem;

    public CropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Offsets that push the rect back inside the view edges. Example: left 0, rect.left -20 gives
     * deltaX = 20; a left overshoot wins over a right one.
     */
    private void keepItemInBounds(com.soundcloud.android.crop.HighlightView item) {
        Rect rect = item.drawRect;
        int deltaX = Math.max(0, getLeft() - rect.left);
        int rightDeltaX = Math.min(0, getRight() - rect.right);
        int deltaY = Math.max(0, getTop() - rect.top);
        int bottomDeltaY = Math.min(0, getBottom() - rect.bottom);
        if (deltaX == 0) {
            deltaX = rightDeltaX;
        }
        if (deltaY == 0) {
            deltaY = bottomDeltaY;
        }
        if ((deltaX != 0) || (deltaY != 0)) {
            panBy(deltaX, deltaY);
        }
    }

    private void zoomToItem(com.soundcloud.android.crop.HighlightView item) {
        Rect rect = item.drawRect;
        float width = rect.width();
        float height = rect.height();
        // Fills 60% of the tighter view-to-frame ratio, never below scale 1. Example: view
        // 1000x800, frame 200x100, scale 1 gives min(5, 8) = 5, times 0.6, so 3.
        float targetScale = Math.max(1.0F, 0.6F * Math.min(getWidth() / width, getHeight() / height) * getScale());
        // Zooms only for a change above 10% of the target. Example: target 3, current 2.8 gives
        // 0.2/3 ≈ 0.067, so no zoom.
        if (Math.abs(targetScale - getScale()) / targetScale > 0.10000000000000001D) {
            float center[] = {
                    item.cropRect.centerX(), item.cropRect.centerY()
            };
            // Maps the crop centre into view coordinates so the zoom centres on the frame.
            getUnrotatedMatrix().mapPoints(center);
            zoomTo(targetScale, center[0], center[1], 300F);
        }
        // Runs whether or not a zoom happened, so a frame that was not zoomed is still panned back
        // inside the view.
        keepItemInBounds(item);
    }

    protected void postTranslate(float dx, float dy) {
        super.postTranslate(dx, dy);
        // Each image pan moves every frame's matrix by the same amount, so frames stay fixed on
        // the image content.
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            com.soundcloud.android.crop.HighlightView item = (com.soundcloud.android.crop.HighlightView) iterator.next();
            item.matrix.postTranslate(dx, dy);
            item.invalidate();
        }

    }

    /**
     * Items are reset from getUnrotatedMatrix only after super.zoomTo has run.
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            com.soundcloud.android.crop.HighlightView item = (com.soundcloud.android.crop.HighlightView) iterator.next();
            // The matrix is replaced rather than translated because a zoom changes the scale as
            // well as the offset.
            item.matrix.set(getUnrotatedMatrix());
            item.invalidate();
        }

    }

    public void addItem(com.soundcloud.android.crop.HighlightView item) {
        items.add(item);
        // Forces a redraw so onDraw paints the new frame.
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            com.soundcloud.android.crop.HighlightView item = (com.soundcloud.android.crop.HighlightView) iterator.next();
            // Frames are drawn after super.onDraw, so they sit on top of the image.
            item.draw(canvas);
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Nothing is synced while bitmapDisplayed.getBitmap() returns null.
        if (bitmapDisplayed.getBitmap() != null) {
            for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                com.soundcloud.android.crop.HighlightView item = (com.soundcloud.android.crop.HighlightView) iterator.next();
                item.matrix.set(getUnrotatedMatrix());
                item.invalidate();
                // Only frames reporting focus get zoomed to after a layout pass.
                if (item.hasFocus()) {
                    zoomToItem(item);
                }
            }

        }
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // activity must be a CropImageActivity before touches arrive; while it is saving,
        // touches are refused.
        if(((CropImageActivity) activity).isSaving())
            return false;

        // getAction is not masked, so extra-finger events match no case.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first item whose hit test is not GROW_NONE wins. A result of MOVE selects
                // Move, any other Grow.
                Iterator iterator = items.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    com.soundcloud.android.crop.HighlightView item = (com.soundcloud.android.crop.HighlightView) iterator.next();
                    int hit = item.getHit(motionEvent.getX(), motionEvent.getY());
                    if (hit != com.soundcloud.android.crop.HighlightView.GROW_NONE) {
                        touchHandle = hit;
                        selectedItem = item;
                        // Start point for the first ACTION_MOVE delta.
                        lastTouchX = motionEvent.getX();
                        lastTouchY = motionEvent.getY();
                        selectedItem.setMode(hit != com.soundcloud.android.crop.HighlightView.MOVE ? com.soundcloud.android.crop.HighlightView.ModifyMode.Grow
                                : com.soundcloud.android.crop.HighlightView.ModifyMode.Move);
                        break;
                    }
                } while (true);
                break;

            case MotionEvent.ACTION_UP:
                if (selectedItem != null) {
                    // Zooms to the frame before clearing its mode, so the finished drag leaves the
                    // frame framed in view.
                    zoomToItem(selectedItem);
                    selectedItem.setMode(com.soundcloud.android.crop.HighlightView.ModifyMode.None);
                }
                selectedItem = null;
                break;

            case MotionEvent.ACTION_MOVE:
                if (selectedItem != null) {
                    selectedItem.handleMotion(touchHandle,
                            motionEvent.getX() - lastTouchX, motionEvent.getY()
                                    - lastTouchY);
                    lastTouchX = motionEvent.getX();
                    lastTouchY = motionEvent.getY();
                    // Pans after each move, so a frame dragged past an edge pulls the image with
                    // it.
                    keepItemInBounds(selectedItem);
                }
                break;
        }

        // A second switch that runs after the frame handling above. ACTION_UP always recentres;
        // ACTION_MOVE recentres only when the scale truncates to 1, for example 1.7 does but 2.0
        // does not.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                center(true, true);
                break;

            case MotionEvent.ACTION_MOVE:
                if ((int) getScale() == 1)
                    center(true, true);
                break;
        }
        // Every touch not refused above is consumed, including ones that hit no frame, so the view
        // keeps receiving the rest of the gesture.
        return true;
    }
}
