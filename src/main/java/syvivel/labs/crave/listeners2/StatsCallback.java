package syvivel.labs.crave.listeners2;

/**
 * Playback stats per entity: elapsed time as a double, position as an int.
 */
public interface StatsCallback {
    void onPlayed(String entityId, double elapsed, int lastPosition);

    void onCompleted(String entityId, double elapsed, int lastPosition);

    void onStatus(int status);
}
