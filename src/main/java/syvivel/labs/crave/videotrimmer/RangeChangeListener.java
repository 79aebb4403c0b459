/*
 * Notified when a range handle is lifted and on each new start and end.
 */
package syvivel.labs.crave.videotrimmer;

public interface RangeChangeListener {
	public void onRangeTouchEnd();
	public void onRangeChanged(double startPos,double endPos);
}
