/*
 * When playback reaches the end of the media, this stops the position updater, rewinds and starts
 * playing again, so the clip loops.
 */
package syvivel.labs.crave.videotrimmer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// TrimmerPlayer
class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {

	final TrimmerPlayer player;

	PlayerCompletionListener( TrimmerPlayer player) {
		this.player=player;
	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		player.stopUpdater();
		player.rewind();
		player.play();
	}
}
