package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

/**
 * onSuccess() hides the error and switches the cover image to CENTER_CROP; onError() shows the error.
 */
class ColabCompleteImageCallback implements com.squareup.picasso.Callback {

	final CardsColabCompleteMedia media;
	
	ColabCompleteImageCallback(CardsColabCompleteMedia parent){
		media = parent;
	}
	
	@Override
	public void onSuccess() {
		media.hideError();
		media.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
	}

	@Override
	public void onError() {
		media.showError();
	}

}
