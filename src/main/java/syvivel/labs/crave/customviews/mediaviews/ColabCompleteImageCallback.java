package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

/**
 * a() hides the error and switches the cover image to CENTER_CROP; b() shows the error.
 */
class ColabCompleteImageCallback implements com.squareup.a.m {

	final CardsColabCompleteMedia media;
	
	ColabCompleteImageCallback(CardsColabCompleteMedia parent){
		media = parent;
	}
	
	@Override
	public void a() {
		media.hideError();
		media.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
	}

	@Override
	public void b() {
		media.showError();
	}

}
