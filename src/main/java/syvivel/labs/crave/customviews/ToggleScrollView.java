package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be turned off by ignoring intercepted touch events.
 */
public class ToggleScrollView extends ScrollView {

    private boolean scrollingEnabled = true;

    public ToggleScrollView(Context context) {
        super(context);
    }

    public ToggleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Called for all touch events - we just ignore them if we don't want scrolling
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, touches are never intercepted, so children keep receiving every event and
        // no drag starts from interception.
        if (scrollingEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    /**
     * Enable or disable scrolling
     *
     * @param enabled If set to false, disables scrolling
     */
    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
