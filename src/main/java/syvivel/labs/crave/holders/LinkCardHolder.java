/*
 * Card holder for link posts. addMediaView inflates the link layout into mediaContainer, and the
 * constructor then picks the CardsLinkMedia out of it.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsLinkMedia;

public class LinkCardHolder extends CardHolder {
    public LinkCardHolder(View itemView) {
        super(itemView);

        this.linkMedia = (CardsLinkMedia) mediaContainer.findViewById(R.id.cardLinkMedia);
    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createLinkCard());
    }
}
