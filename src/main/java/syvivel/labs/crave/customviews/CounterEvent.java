/*
 * Ordinals double as Message.what codes in CounterHandler, so reordering constants changes their
 * meaning.
 */
package syvivel.labs.crave.customviews;

public enum CounterEvent {
    TICK,
    ALERT,
    ZERO,
    UPDATE_TEXT,
    UPDATE_TIMER,
}
