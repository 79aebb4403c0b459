/*
 * Callback that DisclaimerSpan invokes when its clickable text is tapped.
 */
package syvivel.labs.crave.customviews;

public interface DisclaimerClickListener {
    void onClick();
}
