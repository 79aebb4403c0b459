package syvivel.labs.crave.listeners;

import syvivel.labs.crave.entities.StreamEntity;

/**
 * Notifications about a single StreamEntity: deleted, updated, published or blocked.
 */
public interface EntityListener {
    void onEntityDeleted(StreamEntity entity);
    void onUpdated(StreamEntity entity);
    void onPublished(StreamEntity entity);

    void onEntityBlocked(StreamEntity entity);
}
