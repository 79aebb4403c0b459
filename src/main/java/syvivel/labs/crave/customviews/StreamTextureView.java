/*
 * A TextureView that records the default display's size in pixels when it is built, and holds a
 * Marker set by its owner; StreamPlayer passes itself. Every constructor calls readScreenSize, so
 * the stored size is the display size at creation and is never refreshed afterwards.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.TextureView;
import android.view.WindowManager;

/**
 * A textureview aware of visibility change
 */
public class StreamTextureView extends TextureView {

    private int screenWidth, screenHeight;

    private Marker visibilityListener;

    public StreamTextureView(Context context) {
        super(context);
        readScreenSize();
    }

    public StreamTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readScreenSize();
    }

    public StreamTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readScreenSize();
    }

    /**
     * Read the screen size for future use
     */
    private void readScreenSize() {
        WindowManager mn = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display dip = mn.getDefaultDisplay();
        Point size = new Point();
        // getSize reports the display's usable area in pixels, which can leave out system
        // decoration areas.
        dip.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    public void setOnVisibilityChangedListener(Marker listener) {
        this.visibilityListener = listener;
    }
}
