/*
 * When the video size changes, this fits the player's texture view: center-crop mode updates its
 * transform, otherwise new layout params are computed from width and height; with no view nothing
 * happens.
 */
package syvivel.labs.crave.videotrimmer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// TrimmerPlayer
class PlayerVideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {

	final TrimmerPlayer player;

	PlayerVideoSizeListener( TrimmerPlayer player) {
		this.player=player;
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
		if (player.textureView != null) {
			if (player.centerCrop) {
				player.updateTransform(width, height);
			} else {
				player.textureView.setLayoutParams(player.computeLayoutParams(width, height));
			}
		}
	}
}
