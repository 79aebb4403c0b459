/*
 * Sends a view click to onEdit for the captured entity only when the adapter has a listener and
 * inflateLayout() returns false.
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;

class GuardedEntityClickListener implements View.OnClickListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    GuardedEntityClickListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // inflateLayout() is not evaluated when the listener is null.
        if (adapter.listener != null && !adapter.inflateLayout()) {
            adapter.listener.onEdit(entity);
        }
    }
}
