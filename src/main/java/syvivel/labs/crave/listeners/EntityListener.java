package syvivel.labs.crave.listeners;

import syvivel.labs.crave.entities.StreamEntity;

/**
 * Notifications about a single StreamEntity: removed, voted, shared or clicked.
 */
public interface EntityListener {
    void onEntityRemoved(StreamEntity entity);
    void onEntityVoted(StreamEntity entity);
    void onEntityShared(StreamEntity entity);

    void onEntityClicked(StreamEntity entity);
}
