/*
 * Card holder for live posts. addMediaView inflates the live layout into mediaContainer, and the
 * constructor then picks the CardsLiveMedia out of it.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsLiveMedia;

public class LiveCardHolder extends CardHolder {
    public LiveCardHolder(View itemView) {
        super(itemView);

        this.liveMedia = (CardsLiveMedia) mediaContainer.findViewById(R.id.cardLiveMedia);
    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createLiveCard());
    }
}
