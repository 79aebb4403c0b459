/*
 * Click handler that toggles mute on the video card's player and swaps the equalizer background to
 * the matching animation.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.splay.jockiboijonna.R;

class EqualizerToggleListener implements android.view.View.OnClickListener {
	final CardsVideoMedia media;

	EqualizerToggleListener(CardsVideoMedia cardsVideoMedia) {
		media = cardsVideoMedia;
	}

	@Override
	public void onClick(View view) {
		// The choice follows the player's current state, so each tap flips it. The cast below
		// requires both drawables to be AnimationDrawables.
		if (!media.player.isMuted()) {
			media.player.setMuted(true);
			media.equalizer.setBackground(media.getResources().getDrawable(R.drawable.equalizer_animation_off));
		} else {
			media.player.setMuted(false);
			media.equalizer.setBackground(media.getResources().getDrawable(R.drawable.equalizer_animation_on));
		}
		((AnimationDrawable) media.equalizer.getBackground()).start();
	}
}
