/*
 * On click, passes the captured entity to onShare on the adapter's callback listener; clicks made
 * while no listener is attached are dropped.
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;

class EntityShareClickListener implements View.OnClickListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    EntityShareClickListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onShare(entity);
        }
    }
}
