/*
 * Receives the loaded StreamEntity, or on failure an exception that may be null.
 */
package syvivel.labs.crave.listeners2;

import syvivel.labs.crave.entities.StreamEntity;

public interface AccountLoadCallback {
    void onError(Exception exception);

    void onEntityLoaded(StreamEntity streamEntity);
}
