/*
 * Click listener that CommentCardsAdapter sets on a comment's body text once actions are hidden;
 * it keeps that adapter.
 */
package syvivel.labs.crave.adapter;

import android.view.View;

class CommentCardsReplyListener implements View.OnClickListener {
    final CommentCardsAdapter owner;

    CommentCardsReplyListener(CommentCardsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
