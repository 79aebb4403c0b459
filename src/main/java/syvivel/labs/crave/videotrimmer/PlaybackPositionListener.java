/*
 * Turns each polled position into seconds, posts it to the player's listener, and rewinds once the
 * trim end is reached.
 */
package syvivel.labs.crave.videotrimmer;

// TrimmerPlayer
class PlaybackPositionListener implements PositionListener {

	final TrimmerPlayer player;

	PlaybackPositionListener( TrimmerPlayer player) {
		this.player=player;
	}

	@Override
	public void onPosition(long position) {
		double seconds = (double) player.mediaPlayer.getCurrentPosition() * 0.001;
		if (player.listener != null) {
			player.post(new PositionUpdateRunnable(this, seconds));
		}

		// An end of zero or less turns off this looping.
		if (player.end > 0 && seconds >= player.end) {
			player.rewind();
		}
	}
}
