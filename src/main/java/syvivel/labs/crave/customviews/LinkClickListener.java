/*
 * Targets of LinkableTextView span taps: UrlSpan calls onUrlClick, MentionSpan and UserNameSpan
 * onUserListClick, ObjectLinkSpan onObjectClick.
 */
package syvivel.labs.crave.customviews;

import syvivel.labs.crave.fragments.UserListType;

public interface LinkClickListener {
    void onUrlClick(String url, String label);
    void onUserListClick(String label, UserListType type);
    void onObjectClick(Object item);
}
