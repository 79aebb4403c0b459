/*
 * Turns a media view's action event into openOption on the adapter's callback listener, passing
 * the entity and LiveEvent fixed at construction, so each instance serves one card binding.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.customviews.mediaviews.LinkActionListener;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.LiveEvent;

class ActionOpenListener implements LinkActionListener {

    final StreamEntity entity;
    final LiveEvent liveEvent;
    final FeedAdapter adapter;

    ActionOpenListener(FeedAdapter adapter, StreamEntity entity, LiveEvent liveEvent) {
        this.adapter = adapter;
        this.entity = entity;
        this.liveEvent = liveEvent;
    }

    @Override
    public void onAction() {
        // If no listener is attached, the action is ignored.
        if (adapter.listener != null) {
            adapter.listener.openOption(entity, liveEvent);
        }
    }

}
