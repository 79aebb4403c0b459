package syvivel.labs.crave.listeners;

import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Repost;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.UserListType;

/**
 * Events from stream entity views, handled by the host. Methods that take an EntityListener give
 * the handler a way to report removal, votes, shares or clicks for that entity.
 */
public interface ContentEventListener {

    void onEntityHidden(StreamEntity entity);
    void onEntityBlocked(StreamEntity entity);
    void onEntityUnblocked(StreamEntity entity);
    void onEntityReported(StreamEntity entity);

    void onRepost(StreamEntity entity, Repost result);

    void onContentClicked(CollectionAdapter adapter, StreamEntity entity, Content content, String caption, EntityListener entityListener);
    void onLoginRequired();

    void onVoted(StreamEntity entity, int value, EntityListener entityListener);
    void onCommentAdded(StreamEntity entity, String newValue);

    void onRepostClicked(StreamEntity entity, EntityListener entityListener);
    void onShareClicked(StreamEntity entity, EntityListener entityListener);
    void onLikeClicked(StreamEntity entity, EntityListener entityListener);
    void onCommentClicked(StreamEntity entity, EntityListener entityListener);

    void onMediaSelected(StreamEntity entity, Media media);
    void onVideoSelected(StreamEntity entity, Video video);
    void onLinkSelected(StreamEntity entity, Link link);
    void onCollabSelected(StreamEntity entity, Collab collab);
    void onLiveEventSelected(StreamEntity entity, LiveEvent liveEvent);

    void onUserListRequested(String entityName, UserListType listType);

    void onRefreshRequested();
}
