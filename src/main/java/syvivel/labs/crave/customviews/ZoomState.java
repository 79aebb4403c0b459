/*
 * Holder for a zoomable image's saved position, zoom and scale type, with a back-reference to the
 * view; the constructor sets every field.
 */
package syvivel.labs.crave.customviews;

import android.widget.ImageView;

class ZoomState {
    
    final TouchImageView view;
    
    public float posX;
    public float posY;
    public float zoom;
    public ImageView.ScaleType scaleType;

    public ZoomState(TouchImageView view, float x, float y, float zoom, ImageView.ScaleType type) {
        this.view = view;
        this.posX = x;
        this.posY = y;
        this.zoom = zoom;
        this.scaleType = type;
    }
    
}
