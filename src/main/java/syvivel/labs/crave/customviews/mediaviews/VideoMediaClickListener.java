/*
 * Callback for a tap on a video card's play button.
 */
package syvivel.labs.crave.customviews.mediaviews;

public interface VideoMediaClickListener {
	
	void onVideoMediaClicked();
}
