/*
 * Callbacks for player events: preparation, video size, errors, start, and regular position
 * updates.
 */
package syvivel.labs.crave.customviews;

public interface PlayerListener {

    void onPrepared();

    void onVideoSizeChanged(int width, int height);

    void onError(Exception exception);

    void onStarted();

    void onBufferUpdate(int position, int duration);
}
