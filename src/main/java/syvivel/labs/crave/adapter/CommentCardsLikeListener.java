/*
 * Click listener that CommentCardsAdapter sets on a whole comment row once actions are hidden; it
 * keeps that adapter.
 */
package syvivel.labs.crave.adapter;

import android.view.View;

class CommentCardsLikeListener implements View.OnClickListener {
    final CommentCardsAdapter owner;

    CommentCardsLikeListener(CommentCardsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
