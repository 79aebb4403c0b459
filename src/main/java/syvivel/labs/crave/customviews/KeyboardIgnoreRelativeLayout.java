/*
 * RelativeLayout that locks its measured size to the first non-zero size it is given. After that,
 * onMeasure reports the stored size for every later measure pass, so a shrinking window does not
 * shrink it.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardIgnoreRelativeLayout extends RelativeLayout {

    /**
     * With width, zero until the first real size arrives, which keeps normal measuring until then.
     */
    private int height;
    private int width;

    public KeyboardIgnoreRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardIgnoreRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KeyboardIgnoreRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(height > 0 && width > 0) {
            // super.onMeasure is not called here, so children are not remeasured once the size is
            // locked.
            setMeasuredDimension(width, height);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // Remembers the first laid-out size so later resizes keep that size.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: the first 1080x1920 arrives with oldw 0 and is stored; a later 1080x1000 has
        // oldw 1080 and is ignored.
        if(h > 0 && w > 0 && oldw == 0) {
            height = h;
            width = w;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
