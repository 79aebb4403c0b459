/*
 * Logs video-play analytics for the captured entity from the card player's events. Each log
 * records the entity id, a context label, progress, duration, and whether playback was not
 * autoplay; buffer updates are ignored.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.actions.Analytics;
import syvivel.labs.crave.holders.CardHolder;
import syvivel.labs.crave.customviews.mediaviews.VideoProgressListener;
import syvivel.labs.crave.entities.StreamEntity;

class VideoTrackingListener implements VideoProgressListener {

    final StreamEntity entity;
    final CardHolder holder;
    final FeedAdapter adapter;

    VideoTrackingListener(FeedAdapter adapter, StreamEntity entity, CardHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onBufferUpdate(int amount, int duration) {
        return;
    }

    @Override
    public void onPlaybackProgress(int progress, int duration) {
        // For example, progress 12 of duration 30 in a compact adapter on a video the user started
        // logs (id, "details", 12, 30, true).
        Analytics.getInstance().logVideoPlayed(
                entity.getEntityId(),
                (adapter.compact) ? "details" : "feed",
                progress,
                duration,
                !holder.videoMedia.getPlayer().isAutoPlaying());
    }

    @Override
    public void onPlaybackCompleted() {
        // On completion, the duration read from the player is logged as both progress and
        // duration.
        int duration = holder.videoMedia.getPlayer().getDuration();
        Analytics.getInstance().logVideoPlayed(
                entity.getEntityId(),
                (adapter.compact) ? "details" : "feed",
                duration,
                duration,
                !holder.videoMedia.getPlayer().isAutoPlaying());
    }
}
