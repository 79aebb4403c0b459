/*
 * When a progress position is selected, disables voting on the card's quiz media and then reports
 * the position for the entity through setPosition on the adapter's callback listener.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.holders.CardHolder;
import syvivel.labs.crave.customviews.mediaviews.ProgressListener;
import syvivel.labs.crave.entities.StreamEntity;

class ProgressChangedListener implements ProgressListener {

    final StreamEntity entity;
    final CardHolder holder;
    final FeedAdapter adapter;

    ProgressChangedListener(FeedAdapter adapter, CardHolder holder, StreamEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onProgressSelected(int position) {
        // This runs before setPosition, so the quiz is already locked when the listener reacts.
        holder.quizMedia.setVotingEnabled(false);
        adapter.listener.setPosition(entity, position);
    }
}
