/*
 * Defines the callbacks that the feed listener classes invoke through the adapter's listener
 * field. Most methods receive the StreamEntity the user acted on, and some also receive a specific
 * content item.
 */
package syvivel.labs.crave.listeners3;

import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.UserListType;

public interface EntityActionCallbacks {

    /**
     * Receives an entity id rather than an entity; AnswersOpenListener sends ANSWERS and
     * VotersOpenListener sends VOTERS.
     */
    public void openSection(String activityId, UserListType type);

    /**
     * content carries the string from CommentSubmitListener's page request.
     */
    public void submitVote(CollectionAdapter adapter, StreamEntity entity, Content media, String content);

    /**
     * progress is the position reported by SeekListener or ProgressChangedListener.
     */
    public void setPosition(StreamEntity entity, int progress);

    public void setTag(StreamEntity entity, String tag);

    public void reportOption(StreamEntity entity, Collab collab);

    public void actionOption(StreamEntity entity, Link link);

    public void openOption(StreamEntity entity, LiveEvent liveEvent);

    public void answerOption(StreamEntity entity, Media media);

    public void videoOption(StreamEntity entity, Video video);

    public void onEdit(StreamEntity entity);

    public void onShare(StreamEntity entity);

    public void onDelete(StreamEntity entity);

    public void onReport(StreamEntity entity);

    public void onPublish(StreamEntity entity);

    public void onBlock(StreamEntity entity);

    public void onView(StreamEntity entity);

    public void onColab(StreamEntity entity);

    /**
     * Takes no arguments; EntityMenuListener calls it on card tap and calls onAnswersOpen on menu
     * dismissal.
     */
    public void onVotersOpen();

    public void onAnswersOpen();

    public void onPlay(StreamEntity entity);
}
