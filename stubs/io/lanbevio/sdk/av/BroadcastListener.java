// Stand-in for the missing parts of the io.lanbevio broadcast SDK: a broadcast's events, called on the main thread.
package io.lanbevio.sdk.av;

import io.lanbevio.sdk.api.json.Stream;
import io.lanbevio.sdk.exception.LanbevioException;

public interface BroadcastListener {
    void onBroadcastStart();

    /** The first segment reached the server. */
    void onBroadcastLive(Stream stream);

    /** Recording stopped and every segment was sent. */
    void onBroadcastStop();

    void onBroadcastError(LanbevioException e);

    /** Recording stopped while segments were still waiting to be sent. */
    void onPendingQueuedFiles();
}
