/*
 * Single no-argument callback, onAction, that callers invoke to signal an action.
 */
package syvivel.labs.crave.customviews.mediaviews;

public interface ActionListener {
    void onAction();
}
