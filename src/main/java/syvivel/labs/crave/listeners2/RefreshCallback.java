package syvivel.labs.crave.listeners2;

/**
 * Marks the start and the finish of a refresh.
 */
public interface RefreshCallback {
    void onRefreshStarted();

    void onRefreshFinished();
}
