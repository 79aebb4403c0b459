/*
 * Delivers one position, in seconds, to the player's listener when it runs after being posted, and
 * logs the value first.
 */
package syvivel.labs.crave.videotrimmer;

import android.util.Log;

// PlaybackPositionListener
class PositionUpdateRunnable implements Runnable {
	final PlaybackPositionListener owner;
	final double position;

	PositionUpdateRunnable( PlaybackPositionListener owner, double position) {
		this.owner=owner;
		this.position=position;
	}

	@Override
	public void run() {
		Log.d("TrimmerPlayer", "run: " + position);
		owner.player.listener.onPositionChanged(position);
	}
}
