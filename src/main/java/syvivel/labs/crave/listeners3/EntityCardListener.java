/*
 * Routes a card footer's events to the adapter's source rather than to its listener. User-list
 * requests go by entity id and type, like and repost toggles carry the new boolean, and share and
 * comment clicks both open the entity profile.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.customviews.FooterActionListener;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UserListType;

class EntityCardListener implements FooterActionListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    EntityCardListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onUserListRequested(UserListType type) {
        adapter.source.onUserListRequested(entity.getEntityId(), type);
    }

    @Override
    public void onLikedChanged(boolean value) {
        adapter.source.onLikedChanged(entity, value);
    }

    @Override
    public void onRepostedChanged(boolean value) {
        adapter.source.onRepostedChanged(entity, value);
    }

    @Override
    public void onShareClicked() {
        // Share clicks and comment clicks are handled identically here.
        adapter.source.openEntityProfile(entity);
    }

    @Override
    public void onCommentsClicked() {
        adapter.source.openEntityProfile(entity);
    }
}
