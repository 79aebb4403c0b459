/*
 * Card holder for video posts. addMediaView inflates the video layout into mediaContainer, and the
 * constructor stores the CardsVideoMedia, which then receives activation changes.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsVideoMedia;

public class VideoCardHolder extends CardHolder {
    public VideoCardHolder(View itemView) {
        super(itemView);

        this.videoMedia = (CardsVideoMedia) mediaContainer.findViewById(R.id.cardVideoMedia);
    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createVideoCard());
    }
}
