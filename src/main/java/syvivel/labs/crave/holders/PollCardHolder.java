/*
 * Card holder for poll posts. addMediaView inflates the poll layout into mediaContainer, and the
 * constructor then picks the CardsPollMedia out of it.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsPollMedia;

public class PollCardHolder extends CardHolder {
    public PollCardHolder(View itemView) {
        super(itemView);

        this.pollMedia = (CardsPollMedia) mediaContainer.findViewById(R.id.cardPollMedia);
    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createPollCard());
    }
}
