/*
 * Callbacks for actions on a stream entity: like and repost changes with their new state, requests
 * for an item's user list, opening the entity's profile, and footer refresh.
 */
package syvivel.labs.crave.listeners2;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UserListType;

public interface AccountCallback {
    void onLikedChanged(StreamEntity streamEntity, boolean isLiked);

    void onUserListRequested(String itemId, UserListType listType);

    void onRepostedChanged(StreamEntity streamEntity, boolean isReposted);

    void openEntityProfile(StreamEntity streamEntity);

    void onFooterRefresh();
}
