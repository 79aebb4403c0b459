package syvivel.labs.crave.network;

/**
 * {@link ProgressListener} monitors how much of a request body has been written.
 */
public interface ProgressListener {
    /**
     * called each time a chunk of the upload has been written
     *
     * @param progress fraction of the upload completed, from 0 to 1
     */
    void onProgress(double progress);
}
