/*
 * Stores each reported position in the adapter's scrollPositions under the entity's id, so the
 * position is kept per entity.
 */
package syvivel.labs.crave.listeners3;

import android.util.Log;
import syvivel.labs.crave.customviews.OnPositionChangedListener;
import syvivel.labs.crave.entities.StreamEntity;

class PlaybackPositionListener implements OnPositionChangedListener {

    final StreamEntity entity;
    final FeedAdapter adapter;

    PlaybackPositionListener(FeedAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onPositionChanged(int position) {
        // Writes a debug log line under the tag "test" before the position is stored.
        Log.d("test", "onPositionChanged: " + position);
        adapter.scrollPositions.put(entity.getEntityId(), position);
    }
}
