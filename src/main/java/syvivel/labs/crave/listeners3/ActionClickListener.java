/*
 * Forwards a click to actionOption on the adapter's callback listener, passing the entity and Link
 * that were captured when the listener was built.
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Link;

class ActionClickListener implements View.OnClickListener {

    final Link link;
    final StreamEntity entity;
    final FeedAdapter adapter;

    ActionClickListener(FeedAdapter adapter, StreamEntity entity, Link link) {
        this.adapter = adapter;
        this.entity = entity;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        // Clicks made while no callback listener is attached are dropped.
        if (adapter.listener != null) {
            adapter.listener.actionOption(entity, link);
        }
    }

}
