/*
 * Reports a selected progress position for the captured entity through setPosition on the
 * adapter's callback listener, which must already be attached because it is called without a
 * check.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.customviews.mediaviews.ProgressListener;
import syvivel.labs.crave.entities.StreamEntity;

class SeekListener implements ProgressListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    SeekListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onProgressSelected(int position) {
        adapter.listener.setPosition(entity, position);
    }
}
