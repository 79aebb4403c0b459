/*
 * Actions delegated to a host: opening user lists, posts (optionally with comments and keyboard),
 * profiles, and live broadcast or viewer screens. Following or unfollowing passes the FollowButton
 * involved. A built RequestBuilder is sent with its ResponseCallback.
 */
package syvivel.labs.crave.listeners;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

public interface ProfileActionListener {
    void openUsersList(String userId, UserListType listType, String entityId);
    void openPostView(String postId, boolean showComments, boolean openKeyboard);
    void openUserProfile(String userId);

    void followUser(FollowButton button, User targetUser);
    void unfollowUser(FollowButton button, User targetUser);

    void sendRequest(RequestBuilder request, ResponseCallback callback);
    void onRefreshNeeded();
    void openLiveBroadcast(String entityId);
    void openLiveViewer(String entityId);
}
