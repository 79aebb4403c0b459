/*
 * Receives follow and unfollow actions with the FollowButton and user they concern.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.entities.User;

public interface FollowListener {
    void onFollow(FollowButton button, User user);

    void onUnfollow(FollowButton button, User user);
}
