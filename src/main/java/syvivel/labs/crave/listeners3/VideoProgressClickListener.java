/*
 * For a plain view click, updates the Video's watch progress from the card player's saved
 * progress, then passes the entity and video to videoOption.
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.holders.CardHolder;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Video;

class VideoProgressClickListener implements View.OnClickListener {

    final Video video;
    final CardHolder holder;
    final StreamEntity entity;
    final FeedAdapter adapter;

    VideoProgressClickListener(FeedAdapter adapter, Video video, CardHolder holder, StreamEntity entity) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Progress is written only when a listener exists, so a click with no listener leaves
            // the Video untouched.
            video.setWatchProgress(holder.videoMedia.getPlayer().getSavedProgress());
            adapter.listener.videoOption(entity, video);
        }
    }

}
