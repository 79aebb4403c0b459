/*
 * Callbacks from the stream filter bar: one for each filter choice, plus one for a refresh
 * request.
 */
package syvivel.labs.crave.customviews;

public interface StreamFilterCallback {

    public void onAllSelected();
    public void onFollowingSelected();
    public void onMemberLikesSelected();
    public void onRefreshRequested();
}
