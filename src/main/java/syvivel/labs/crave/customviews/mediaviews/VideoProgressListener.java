/*
 * Receives playback progress, completion and buffering events for a video card.
 */
package syvivel.labs.crave.customviews.mediaviews;

public interface VideoProgressListener {

	void onPlaybackProgress(int timeInMillis, int percent);
	void onPlaybackCompleted();
	void onBufferUpdate(int bufferPercent, int bufferDuration);
}
