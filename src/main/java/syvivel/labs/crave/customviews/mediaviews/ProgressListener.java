/*
 * Callback that receives a selected percentage through onProgressSelected.
 */
package syvivel.labs.crave.customviews.mediaviews;

public interface ProgressListener {
    void onProgressSelected(int percent);
}
