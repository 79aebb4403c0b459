package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.customviews.mediaviews.PlayRequestListener;
import syvivel.labs.crave.entities.StreamEntity;

/**
 * Forwards play requests to onPlay. Does nothing when no listener is set.
 */
class EntityPlayListener implements PlayRequestListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    EntityPlayListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onPlayRequested() {
        if (adapter.listener != null) {
            adapter.listener.onPlay(entity);
        }
    }
}
