/*
 * Handles taps on links in a feed card's header text by forwarding them, together with the card's
 * entity, to the FeedAdapter's action listener.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.customviews.LinkClickListener;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UserListType;

class FeedLinkableTextListener implements LinkClickListener {
    final FeedAdapter adapter;
    final StreamEntity entity;

    FeedLinkableTextListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onUrlClick(String url, String name) {
        // Only the name is forwarded with the entity; the url argument is not used.
        adapter.listener.setTag(entity, name);

    }

    @Override
    public void onObjectClick(Object object) {
        return;
    }

    @Override
    public void onUserListClick(String name, UserListType type) {
        // The type argument is not used: the section always opens as REPOSTERS, the same group
        // type FeedAdapter sets on the header.
        adapter.listener.openSection(name, UserListType.REPOSTERS);
    }
}
