/*
 * Converts a click into reportOption on the adapter's callback listener, passing the entity and
 * Collab captured at construction; nothing happens when no listener is attached.
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;

class ReportOptionClickListener implements View.OnClickListener {

    /**
     * Passed on unchanged with each click.
     */
    final Collab collab;
    final StreamEntity entity;
    final FeedAdapter adapter;

    ReportOptionClickListener(FeedAdapter adapter, StreamEntity entity, Collab collab) {
        this.adapter = adapter;
        this.entity = entity;
        this.collab = collab;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.reportOption(entity, collab);
        }
    }
}
