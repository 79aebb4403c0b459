package syvivel.labs.crave.listeners2;

/**
 * Reports that a share finished or failed.
 */
public interface RefreshCallback {
    void onShareFailed();

    void onShareFinished();
}
