/*
 * Receives player readiness and playback position updates, with position given in seconds.
 */
package syvivel.labs.crave.videotrimmer;

public interface PlaybackCallback {
    void onPrepared();
    void onPositionChanged(double position);
}
