/*
 * Touch modes; panning runs only in NONE, DRAG or FLING.
 */
package syvivel.labs.crave.customviews;

enum TouchState {
    
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
    
}
