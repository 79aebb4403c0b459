package syvivel.labs.crave.customviews.mediaviews;

/**
 * A bare action callback: no arguments, no return value.
 */
public interface LinkActionListener {
    void onAction();
}
