/*
 * Card holder for text posts. addMediaView inflates the text layout into mediaContainer, and the
 * constructor then picks the CardsTextMedia out of it.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsTextMedia;

public class TextCardHolder extends CardHolder {
    public TextCardHolder(View itemView) {
        super(itemView);

        this.textMedia = (CardsTextMedia) mediaContainer.findViewById(R.id.cardTextMedia);

    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createTextCard());
    }
}
