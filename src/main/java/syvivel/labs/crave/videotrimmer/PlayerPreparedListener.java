/*
 * Once the media is prepared, this pauses the media player right away and then tells the player's
 * listener, if one is set, that it is ready.
 */
package syvivel.labs.crave.videotrimmer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// TrimmerPlayer
class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {


	final TrimmerPlayer player;

	PlayerPreparedListener( TrimmerPlayer player) {
		this.player=player;
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		player.mediaPlayer.pause();
		if (player.listener != null) {
			player.listener.onPrepared();
		}
	}
}
