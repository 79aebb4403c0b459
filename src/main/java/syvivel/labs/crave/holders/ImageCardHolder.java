/*
 * Card holder for image posts. addMediaView inflates the image layout into mediaContainer, and the
 * constructor then picks the CardsImageMedia out of it.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsImageMedia;

public class ImageCardHolder extends CardHolder {
    public ImageCardHolder(View itemView) {
        super(itemView);

        this.imageMedia = (CardsImageMedia) mediaContainer.findViewById(R.id.cardImageMedia);
    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createImageCard());
    }
}
