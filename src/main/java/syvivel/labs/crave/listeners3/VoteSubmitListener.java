/*
 * On a size change of the observed view, applies the poll's current user vote to the card's poll
 * media and redraws the votes using the stored dimensions.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.holders.CardHolder;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.util.DimensionListener;

class VoteSubmitListener implements DimensionListener {

    final int[] size;
    final Poll poll;
    final CardHolder holder;
    final FeedAdapter adapter;

    VoteSubmitListener(FeedAdapter adapter, CardHolder holder, Poll poll, int[] size) {
        this.adapter = adapter;
        this.holder = holder;
        this.poll = poll;
        this.size = size;
    }

    @Override
    public void onSizeChanged(int oldWidth, int newWidth) {
        holder.pollMedia.setUserVote(poll.getUserVote());
        holder.pollMedia.showVotes(size[0], size[1], false);
    }
}
