/*
 * Receives seek-completion events from the player and takes no action on them.
 */
package syvivel.labs.crave.videotrimmer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// TrimmerPlayer
class PlayerSeekListener implements IMediaPlayer.OnSeekCompleteListener {

	final TrimmerPlayer player;

	PlayerSeekListener( TrimmerPlayer player) {
		this.player=player;
	}

	@Override
	public void onSeekComplete(IMediaPlayer mp) {
	}
}
