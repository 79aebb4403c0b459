/*
 * Lets the user resize the chat thumb by dragging vertically. onTouch reads the starting and
 * maximum heights on the first event, then routes DOWN, MOVE and UP to helpers that share lastY,
 * thumbHeight and the dragging flag. While a drag is under way the activity's thumbDragging flag
 * stops ChatThumbHideRunnable from hiding the handle, and lifting the finger schedules the hide
 * again.
 */
package syvivel.labs.crave.activities.live;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import syvivel.labs.crave.util.Helpers;

class ChatThumbDragListener implements View.OnTouchListener {

    final LiveBaseActivity activity;

    float maxHeight;
    float minHeight;
    float thumbHeight;
    float lastY;
    boolean dragging;
    boolean firstTouch = true;

    ChatThumbDragListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    private void onTouchEnd() {
        dragging = false;
        activity.thumbDragging = false;
        activity.scheduleThumbHide();
    }

    private void onTouchStart(View v, float y) {
        lastY = y;
        // A drag starts only when the view is visible and the touch lands in its bottom minHeight
        // band; with height 400 px and minHeight 50 px, y must exceed 350.
        if (v.getVisibility() == View.VISIBLE && lastY > (thumbHeight - minHeight))
        {
            dragging = true;
        }
    }

    private void onTouchMove(View v, float y) {
        if (dragging)
        {
            activity.thumbDragging = true;
            float diff = y - lastY;
            lastY = y;

            // The new height is the old one plus the finger's movement, clamped to
            // minHeight..maxHeight; from 400 px a move of -500 gives -100, which is raised to
            // minHeight.
            float newHeight = thumbHeight + diff;
            if (newHeight > maxHeight) {
                newHeight = maxHeight;
            }
            else if (newHeight < minHeight) {
                newHeight = minHeight;
            }
            thumbHeight = newHeight;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)v.getLayoutParams();
            params.height = (int)thumbHeight;
            v.setLayoutParams(params);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Sizes are read on the first touch, after layout; maxHeight is the height at that moment,
        // so the thumb can shrink and grow back but never grow past it.
        if (firstTouch) {
            firstTouch = false;
            thumbHeight = v.getHeight();
            maxHeight = v.getHeight();
            minHeight = Helpers.dpToPx(v.getContext(), 25);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchStart(v, event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(v, event.getY());
                break;
            case MotionEvent.ACTION_UP:
                onTouchEnd();
                break;
            // CANCEL and other actions end the drag here without clearing thumbDragging or
            // scheduling a hide.
            default:
                dragging = false;
        }
        return true;
    }
}
