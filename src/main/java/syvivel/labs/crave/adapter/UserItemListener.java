package syvivel.labs.crave.adapter;

import syvivel.labs.crave.entities.User;

/**
 * Told when a user row is tapped.
 */
public interface UserItemListener {
    void onUserClick(User user);
}
