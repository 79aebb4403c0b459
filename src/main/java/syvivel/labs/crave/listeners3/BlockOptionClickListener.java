/*
 * On click, hands the captured entity and Repost to videoOption on the adapter's callback
 * listener, and does nothing when no listener is attached.
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Repost;

/**
 * Plays the captured Repost (a completed collab's video) through videoOption.
 */
class BlockOptionClickListener implements View.OnClickListener {

    /**
     * This is passed as the Video argument of videoOption, so Repost is a Video subtype.
     */
    final Repost repost;
    final StreamEntity entity;
    final FeedAdapter adapter;

    BlockOptionClickListener(FeedAdapter adapter, StreamEntity entity, Repost repost) {
        this.adapter = adapter;
        this.entity = entity;
        this.repost = repost;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.videoOption(entity, repost);
        }
    }
}
