/*
 * When the observed view reports a size change, redraws the card's quiz media with the quiz's
 * current user vote and the stored display dimensions.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.holders.CardHolder;
import syvivel.labs.crave.entities.content.Quiz;
import syvivel.labs.crave.util.DimensionListener;

class ChoiceVoteListener implements DimensionListener {

    /**
     * Only the array reference is stored, so elements 0 and 1 are read when the callback fires and
     * reflect the owner's latest writes.
     */
    final int[] size;
    final Quiz quiz;
    final CardHolder holder;
    final FeedAdapter adapter;

    ChoiceVoteListener(FeedAdapter adapter, CardHolder holder, Quiz quiz, int[] size) {
        this.adapter = adapter;
        this.holder = holder;
        this.quiz = quiz;
        this.size = size;
    }

    @Override
    public void onSizeChanged(int oldWidth, int newWidth) {
        holder.quizMedia.setUserVote(quiz.getUserVote());
        holder.quizMedia.showVotes(size[0], size[1], false);
    }
}
