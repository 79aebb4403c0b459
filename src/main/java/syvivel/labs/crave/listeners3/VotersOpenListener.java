/*
 * Opens the voters user list for the captured entity by sending its id and UserListType.VOTERS to
 * openSection on the adapter's callback listener.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.customviews.mediaviews.VideoActionListener;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UserListType;

class VotersOpenListener implements VideoActionListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    VotersOpenListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onAction() {
        // The listener is used without a null check, so it must be attached before this fires.
        adapter.listener.openSection(entity.getEntityId(), UserListType.VOTERS);
    }
}
