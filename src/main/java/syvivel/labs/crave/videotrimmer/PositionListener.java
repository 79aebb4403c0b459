/*
 * Receives the player's current position each time the polling thread samples it.
 */
package syvivel.labs.crave.videotrimmer;

public interface PositionListener {
    void onPosition(long position);
}
