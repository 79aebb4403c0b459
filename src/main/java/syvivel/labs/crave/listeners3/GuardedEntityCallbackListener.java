/*
 * Forwards a media action as onEdit for the captured entity, but only when a listener is attached
 * and inflateLayout() returns false.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.customviews.mediaviews.MediaActionListener;
import syvivel.labs.crave.entities.StreamEntity;

class GuardedEntityCallbackListener implements MediaActionListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    GuardedEntityCallbackListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onAction() {
        // Because && short-circuits, inflateLayout() is only called when the listener is non-null.
        if (adapter.listener != null && !adapter.inflateLayout()) {
            adapter.listener.onEdit(entity);
        }
    }
}
