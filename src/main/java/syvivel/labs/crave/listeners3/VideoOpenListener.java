/*
 * When the video media is clicked, copies the player's saved progress into the Video and then
 * passes the entity and video to videoOption on the adapter's callback listener.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.holders.CardHolder;
import syvivel.labs.crave.customviews.mediaviews.VideoMediaClickListener;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Video;

class VideoOpenListener implements VideoMediaClickListener {

    final Video video;
    final CardHolder holder;
    final StreamEntity entity;
    final FeedAdapter adapter;

    VideoOpenListener(FeedAdapter adapter, Video video, CardHolder holder, StreamEntity entity) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onVideoMediaClicked() {
        if (adapter.listener != null) {
            // Progress is stored first so the Video handed to videoOption already carries it; with
            // no listener attached, neither step runs.
            video.setWatchProgress(holder.videoMedia.getPlayer().getSavedProgress());
            adapter.listener.videoOption(entity, video);
        }
    }

}
