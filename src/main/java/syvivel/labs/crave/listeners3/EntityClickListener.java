/*
 * On click, asks the adapter's callback listener to edit the captured entity through onEdit, and
 * does nothing when no listener is attached.
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;

class EntityClickListener implements View.OnClickListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    EntityClickListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onEdit(entity);
        }
    }
}
