/*
 * Kinds of user list. UsersListFragment stores the ordinal in its arguments, so reordering the
 * values changes which list a saved argument selects.
 */
package syvivel.labs.crave.fragments;

public enum UserListType {
    FOLLOWING, FOLLOWERS, VOTERS, ANSWERS, BLOCKED, COMMENTERS, REPOSTERS, LIKERS, SEARCH
}
