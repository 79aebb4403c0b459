/*
 * Card holder for collab posts. addMediaView inflates the collab layout into mediaContainer, and
 * the constructor then finds the CardsCollabMedia inside it.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsCollabMedia;

public class CollabCardHolder extends CardHolder {
    public CollabCardHolder(View itemView) {
        super(itemView);

        this.collabMedia = (CardsCollabMedia) mediaContainer.findViewById(R.id.cardCollabMedia);
    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createCollabCard());
    }
}
