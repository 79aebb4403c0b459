/*
 * Card holder for completed collab collections. addMediaView inflates its layout into
 * mediaContainer, and the constructor stores the CardsColleactionColabCompleteMedia found there in
 * the shared collabCompleteMedia field.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsColleactionColabCompleteMedia;

public class CollabCompleteCollectionCardHolder extends CardHolder {
    public CollabCompleteCollectionCardHolder(View itemView) {
        super(itemView);

        this.collabCompleteMedia = (CardsColleactionColabCompleteMedia) mediaContainer.findViewById(R.id.cardCollabCompleteCollectionMedia);
    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createCollabCompleteCollectionCard());
    }
}
