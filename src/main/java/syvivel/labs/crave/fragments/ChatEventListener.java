/*
 * Callbacks from ChatFragment to its owner about message overflow, touches, counter changes, like
 * notifications and connection errors.
 */
package syvivel.labs.crave.fragments;

public interface ChatEventListener {
    void onMessagesOverflow();

    void onUserTouch();


    void onLikeCountChanged(long count);

    void onViewerCountChanged(long count);

    void onFollowerCountChanged(long count);

    void onShareClicked();

    void onUnlikedNotification();

    void onConnectionError();
}
