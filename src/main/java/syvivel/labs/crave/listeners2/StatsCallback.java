package syvivel.labs.crave.listeners2;

/**
 * An imported video: its path, duration in seconds and slot position; or an import error code.
 */
public interface StatsCallback {
    void onVideoSelected(String entityId, double elapsed, int lastPosition);

    void onMultiVideoSelected(String entityId, double elapsed, int lastPosition);

    void onImportError(int status);
}
