/*
 * Events a trimmer view sends to its owner about gestures, scrubbing, position and range changes.
 */
package syvivel.labs.crave.videotrimmer;

public interface TrimmerCallback {
	void onGestureEnd();
	void onDragMoved();
    void onScrubbing(double to);
	void onScrubStart();
	void onScrubEnd();
	void onPositionSet(final double pos);
	void onRangeChanged(final double from, final double to);
}
