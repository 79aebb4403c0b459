/*
 * Notified with a counter's new value; LiveCounterTicker calls it after each decrement.
 */
package syvivel.labs.crave.customviews;

public interface OnCountChangedListener {
    public void onCountChanged(int count);
}
