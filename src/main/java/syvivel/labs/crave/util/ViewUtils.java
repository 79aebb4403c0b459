package syvivel.labs.crave.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {
    /**
     * Calls the listener once with the view's width and height after its next layout.
     */
    public static void waitForSize(final View view, final DimensionListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onSizeChanged(view.getWidth(), view.getHeight());
            }
        });
    }
}
