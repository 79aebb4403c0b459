/*
 * Receives integer progress values, such as the ones a collapse animation reports on each frame.
 */
package syvivel.labs.crave.customviews;

public interface ProgressListener {

    public void onProgress(int progress);
}
