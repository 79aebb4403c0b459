/*
 * Callback interface with two no-argument methods, onStart and onStop.
 */
package syvivel.labs.crave.activities;

public interface TimerListener {
    void onStart();

    void onStop();
}
