/*
 * Receives a new position index from a view that reports position changes.
 */
package syvivel.labs.crave.customviews;

public interface OnPositionChangedListener {
    public void onPositionChanged(int position);
}
