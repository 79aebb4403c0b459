/*
 * Lifecycle callbacks: start, integer progress, then either an exception or the resulting
 * StreamEntity.
 */
package syvivel.labs.crave.listeners2;

import syvivel.labs.crave.entities.StreamEntity;

public interface ConnectCallback {
    void onStart();

    void onProgress(int progress);

    void onError(Exception exception);

    void onSuccess(StreamEntity streamEntity);
}
