/*
 * Callback that receives a new width and height as wid and hyt.
 */
package syvivel.labs.crave.util;

public interface DimensionListener {
    public void onSizeChanged(int wid, int hyt);
}
