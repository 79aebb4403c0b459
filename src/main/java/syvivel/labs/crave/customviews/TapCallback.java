/*
 * A single callback for a tap, with no information about where the tap happened.
 */
package syvivel.labs.crave.customviews;

public interface TapCallback {

    void onTap();
}
