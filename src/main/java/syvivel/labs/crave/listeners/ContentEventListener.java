/*
 * Callbacks for user actions on a StreamEntity. They cover opening the post, its details or its
 * URL, and opening embedded media, video, link, collab or live event. They also cover starting
 * playback, voting, and asking for delete, block, publish or another action on the entity. Methods
 * that change an entity also take an EntityListener, so the implementation can report back through
 * its deleted, updated, published or blocked callbacks. The rest open reposts, collections,
 * voters, answers and user lists, or ask for a refresh.
 */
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

public interface ContentEventListener {

    void openPost(StreamEntity entity);
    void openPostDetails(StreamEntity entity);
    void openUrl(StreamEntity entity);
    void onPlay(StreamEntity entity);

    void onRepostOpened(StreamEntity entity, Repost result);

    void loadCollection(CollectionAdapter adapter, StreamEntity entity, Content content, String caption, EntityListener entityListener);
    void onVotersOpen();
    void onAnswersOpen();

    void onVoteClicked(StreamEntity entity, int value, EntityListener entityListener);
    void onUserOpened(StreamEntity entity, String newValue);

    void onDeleteRequested(StreamEntity entity, EntityListener entityListener);
    void onBlockRequested(StreamEntity entity, EntityListener entityListener);
    void onActionRequested(StreamEntity entity, EntityListener entityListener);
    void onPublishRequested(StreamEntity entity, EntityListener entityListener);

    void onMediaOpened(StreamEntity entity, Media media);
    void onVideoOpened(StreamEntity entity, Video video);
    void onLinkOpened(StreamEntity entity, Link link);
    void onCollabOpened(StreamEntity entity, Collab collab);
    void onLiveEventOpened(StreamEntity entity, LiveEvent liveEvent);

    void onUsersListRequested(String entityName, UserListType listType);

    void onRefreshRequested();
}
