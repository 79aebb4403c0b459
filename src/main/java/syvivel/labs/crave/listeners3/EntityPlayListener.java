/*
 * Forwards a media view's action to onPlay on the adapter's callback listener for the captured
 * entity, and skips it while no listener is attached.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.customviews.mediaviews.ActionListener;
import syvivel.labs.crave.entities.StreamEntity;

class EntityPlayListener implements ActionListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    EntityPlayListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onAction() {
        if (adapter.listener != null) {
            adapter.listener.onPlay(entity);
        }
    }
}
