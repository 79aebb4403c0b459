/*
 * PostFooterView reports label taps here as user-list requests, like and repost taps with its
 * stored state, and share taps.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.fragments.UserListType;

public interface FooterActionListener {
    void onUserListRequested(UserListType listType);
	void onLikedChanged(boolean liked);
	void onRepostedChanged(boolean reposted);
	void onCommentsClicked();
	void onShareClicked();
}
