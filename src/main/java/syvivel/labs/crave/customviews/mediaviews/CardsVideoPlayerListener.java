/*
 * Relays StreamPlayer events to the owning video card. Preparing hides the error and may start the
 * equalizer animation, and an error shows the overlay and is logged. The other events are
 * forwarded to the card's progress listener when one is set.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.PlayerListener;

class CardsVideoPlayerListener implements PlayerListener{
	
	final CardsVideoMedia media;
	
	CardsVideoPlayerListener(CardsVideoMedia parent){
		media = parent;
	}

	@Override
	public void onPrepared() {
		media.hideError();
		if(media.animateEqualizer){
			media.equalizer.setVisibility(View.VISIBLE);
			// The equalizer_animation_on drawable must be an AnimationDrawable, since it is cast
			// to one to start it.
			media.equalizer.setBackground(media.getResources().getDrawable(R.drawable.equalizer_animation_on));
			((AnimationDrawable) media.equalizer.getBackground()).start();
		}
		
	}

	@Override
	public void onVideoSizeChanged(int width, int height) {
		if(media.progressListener != null){
			// Passes width and height through as the two arguments of onPlaybackProgress.
			media.progressListener.onPlaybackProgress(width, height);
		}
		
	}

	@Override
	public void onError(Exception e) {
		media.showError();
		Log.e("StreamPlayerManager", e.getMessage());
	}

	@Override
	public void onStarted() {
		if(media.progressListener != null){
			media.progressListener.onPlaybackCompleted();
		}
	}

	@Override
	public void onBufferUpdate(int bufferPercent, int bufferDuration) {
		if(media.progressListener != null){
			media.progressListener.onBufferUpdate(bufferPercent, bufferDuration);
		}
		
	}

}
