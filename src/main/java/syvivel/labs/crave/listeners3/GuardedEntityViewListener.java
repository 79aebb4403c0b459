/*
 * Handles a view click by calling onEdit with the captured entity, gated on a non-null adapter
 * listener and a false result from inflateLayout().
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;

class GuardedEntityViewListener implements View.OnClickListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    GuardedEntityViewListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // A true result from inflateLayout() suppresses the edit callback.
        if (adapter.listener != null && !adapter.inflateLayout()) {
            adapter.listener.onEdit(entity);
        }
    }
}
