/*
 * Card holder for completed collab posts. addMediaView inflates that layout into mediaContainer,
 * and the constructor then stores the CardsColabCompleteMedia found there in collabCompleteMedia.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsColabCompleteMedia;

public class CollabCompleteCardHolder extends CardHolder {
    public CollabCompleteCardHolder(View itemView) {
        super(itemView);

        this.collabCompleteMedia = (CardsColabCompleteMedia) mediaContainer.findViewById(R.id.cardCollabCompleteMedia);
    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createCollabCompleteCard());
    }
}
