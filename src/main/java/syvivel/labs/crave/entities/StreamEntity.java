/*
 * Models one feed item parsed from JSON: identity, item type and parent, state, what the artist
 * and the current user did, reposting friends, badges, statistics, an optional post and a typed
 * media object. populateFromJson drives the parse and hands off to parseStatistics, parsePost and
 * parseMedia, which catch their own errors, so a bad post or media block does not stop the rest.
 * The media class is picked from a type-to-class table and created by reflection, and an unknown
 * type marks the entity unsupported. The like and repost methods change counts and flags locally
 * and block repeat actions until the next parse resets them.
 */
package syvivel.labs.crave.entities;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.content.Banner;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.entities.content.Quiz;
import syvivel.labs.crave.entities.content.Repost;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.entities.post.BasePost;
import syvivel.labs.crave.entities.post.LivePost;

public class StreamEntity {

    private Content media;
    private String state;
    private boolean exclusive = false;
    /**
     * Set by populateFromJson: 1 when item_type.type is "content", otherwise 2.
     */
    private int itemType;
    private int likeCount;
    private int commentCount;
    private int rank;
    /**
     * Set only for items whose type is not "content"; stays null otherwise.
     */
    private String parentId;
    private boolean event = false;
    private int repostCount;
    private BasePost post;
    private String entityId;
    private boolean newBadge = false;
    private boolean likedByUser = false;
    private boolean repostedByUser = false;
    private boolean privateItem = false;
    private boolean likedByArtist = false;
    private boolean votedByArtist = false;
    private boolean commentedByArtist = false;
    private boolean repostedByArtist = false;
    /**
     * Cleared when the media type has no entry in mediaClasses; StreamEntityList drops entities
     * where this is false.
     */
    private boolean supported = true;
    /**
     * likeable and repostable are reset to true at the end of every successful populateFromJson
     * and cleared by the like and repost actions.
     */
    private boolean likeable = true;
    private boolean repostable = true;
    /**
     * Cleared for "video_collab" media; isAllowed also requires the item not to be private.
     */
    private boolean allowed = true;
    private String shareLink;
    private List<User> reposters = new ArrayList<User>();

    /**
     * Filled per instance in the constructor. Maps the media "type" string to the Content subclass
     * that parseMedia creates.
     */
    private HashMap<String, Class> mediaClasses = new HashMap<String, Class>();

    private HashMap<String, Class> liveClasses;

    public StreamEntity() {
        this.mediaClasses.put("photo", Media.class);
        this.mediaClasses.put("video", Video.class);
        this.mediaClasses.put("link", Link.class);
        this.mediaClasses.put("live", LiveEvent.class);
        this.mediaClasses.put("text", Banner.class);
        this.mediaClasses.put("poll", Poll.class);
        this.mediaClasses.put("quiz", Quiz.class);
        this.mediaClasses.put("video_collab", Collab.class);
        this.mediaClasses.put("video_collab_completed", Repost.class);

        liveClasses = new HashMap<String, Class>();
        liveClasses.put("live", BasePost.class);
    }

    /**
     * Runs only while post is null, so parsing the entity again keeps the first post it got. Only
     * the first element of "posts" is used. An empty array throws, and the exception is logged,
     * leaving post null.
     */
    private void parsePost(JSONObject item) {
        try {
            if (post == null) {
                if (item.has("posts")) {
                    JSONArray posts = item.getJSONArray("posts");
                    JSONObject postItem = (JSONObject) posts.get(0);

                    BasePost basePost = new BasePost();

                    basePost.parse(postItem);

                    // live posts are parsed again into their own subclass
                    if (basePost.getSource().equals("live")) {
                        LivePost livePost = new LivePost();
                        livePost.parse(postItem);

                        basePost = livePost;
                    }

                    post = basePost;
                }
            }
        } catch (Exception e) {
            Log.e("StreamEntity", "error:", e);
        }
    }

    /**
     * Looks up the class for media.type, creates a fresh instance and calls parse on it. A type
     * with no class marks the entity unsupported. Any exception (a missing "type", a failed
     * instantiation or a failed parse) is logged and leaves media unchanged.
     */
    private void parseMedia(JSONObject item) {
        try {
            if (item.has("media")) {
                JSONObject mediaItem = item.getJSONObject("media");
                String mediaType = mediaItem.getString("type");

                if (this.mediaClasses.containsKey(mediaType)) {
                    Class mediaClass = this.mediaClasses.get(mediaType);
                    Content mediaContent;

                    mediaContent = (Content) mediaClass.newInstance();
                    mediaContent.parse(item.getJSONObject("media"));
                    media = mediaContent;

                    // Checked after parsing, using the type the media object itself reports.
                    if (media.getType().equals("video_collab"))
                        setAllowed(false);
                } else
                    supported = false;
            }
        } catch (Exception e) {
            Log.e("StreamEntity", "error:", e);
        }
    }

    public boolean isNewBadge() {
        return newBadge;
    }

    /**
     * True only when state is exactly "processing"; a null state gives false.
     */
    public boolean isProcessing() {
        return "processing".equals(state);
    }

    public boolean isLikeable() {
        return likeable;
    }

    public boolean isRepostable() {
        return repostable;
    }

    public boolean isAllowed() {
        return allowed && !privateItem;
    }

    public String getShareLink() {
        return shareLink;
    }

    /**
     * "id" and "item_type" are required, as is "parent_id" for items whose type is not "content".
     * If one is missing, or an action entry is malformed, the JSONException skips every later
     * step, and fields already set keep their values.
     */
    public void populateFromJson(JSONObject item) {
        try {
            this.entityId = item.getString("id");

            if (item.has("share_link")) {
                shareLink = item.getString("share_link");
            }

            if (item.has("exclusive")) {
                exclusive = item.getBoolean("exclusive");
            }

            if (item.has("state")) {
                state = item.getString("state");
            }

            JSONObject itemTypeObject = item.getJSONObject("item_type");

            // Example: {"type":"content"} gives itemType 1, while any other type value with
            // "parent_id":"p1" gives itemType 2 and parentId "p1".
            if ("content".equals(itemTypeObject.getString("type"))) {
                itemType = 1;
            } else {
                itemType = 2;
                parentId = itemTypeObject.getString("parent_id");
            }

            // Reset before the loop so that parsing again clears flags from earlier data. A flag
            // turns true when any matching entry has a value above 0, and later entries never set
            // it back to false.
            this.likedByArtist = false;
            this.repostedByArtist = false;
            this.commentedByArtist = false;
            this.votedByArtist = false;

            if (item.has("artist_actions")) {
                JSONArray actions = item.getJSONArray("artist_actions");

                for (int i = 0; i < actions.length(); i++) {
                    JSONObject actionItem = actions.getJSONObject(i);
                    String actionType = actionItem.getString("type");

                    if ("like".equals(actionType)) {
                        if (actionItem.getInt("value") > 0)
                            this.likedByArtist = true;
                    }

                    if ("repost".equals(actionType)) {
                        if (actionItem.getInt("value") > 0)
                            this.repostedByArtist = true;
                    }

                    if ("comment".equals(actionType)) {
                        if (actionItem.getInt("value") > 0)
                            this.commentedByArtist = true;
                    }

                    if ("vote".equals(actionType)) {
                        if (actionItem.getInt("value") > 0)
                            this.votedByArtist = true;
                    }
                }
            }

            // optBoolean gives false when the key is missing.
            privateItem = item.optBoolean("private");
            event = item.optBoolean("is_event");

            // Reset the same way as the artist flags, for the current user's like and repost.
            this.likedByUser = false;
            this.repostedByUser = false;

            if (item.has("user_actions")) {
                JSONArray actions = item.getJSONArray("user_actions");

                for (int i = 0; i < actions.length(); i++) {
                    JSONObject actionItem = actions.getJSONObject(i);
                    String actionType = actionItem.getString("type");

                    if ("like".equals(actionType)) {
                        if (actionItem.getInt("value") > 0)
                            this.likedByUser = true;
                    }

                    if ("repost".equals(actionType)) {
                        if (actionItem.getInt("value") > 0)
                            this.repostedByUser = true;
                    }
                }
            }

            // Reposters are cleared first, so parsing the same entity again does not list them twice.
            this.reposters.clear();

            if (item.has("friends_actions")) {
                JSONObject actions = item.getJSONObject("friends_actions");

                if (actions.has("reposters")) {
                    JSONArray reposters = actions.getJSONArray("reposters");

                    for (int i = 0; i < reposters.length(); i++) {
                        // Entries that are not objects are skipped instead of failing the parse.
                        JSONObject reposter = reposters.optJSONObject(i);
                        if (reposter != null) {
                            this.reposters.add(new User(reposter));
                        }
                    }
                }
            }

            // Without "badges", rank and newBadge keep their previous values.
            if (item.has("badges")) {
                JSONObject badges = item.getJSONObject("badges");
                rank = badges.optInt("rank");
                newBadge = badges.optBoolean("new");
            }

            // Each helper catches its own exceptions, so all three run even when an earlier one
            // fails.
            this.parseStatistics(item);
            this.parsePost(item);
            this.parseMedia(item);

            // Reached only when parsing succeeds; re-enables like and repost after likeItem or
            // repostItem blocked them.
            this.likeable = true;
            this.repostable = true;
        } catch (JSONException e) {
            Log.e("StreamEntity", "error:", e);
        }
    }

    /**
     * Unknown statistic types are ignored, and a count with no entry keeps its previous value.
     * Example: [{"type":"likes","count":5},{"type":"shares","count":2}] sets likeCount to 5 and
     * changes nothing else. A malformed entry stops the loop, and counts set by earlier entries
     * stay.
     */
    private void parseStatistics(JSONObject item) {
        if (item.has("statistics")) {
            JSONArray statistics;
            try {
                statistics = item.getJSONArray("statistics");

                for (int i = 0; i < statistics.length(); i++) {
                    JSONObject statisticsItem = statistics.getJSONObject(i);
                    String statisticsType = statisticsItem.getString("type");
                    int statisticsCount = statisticsItem.getInt("count");

                    if ("likes".equals(statisticsType)) {
                        this.likeCount = statisticsCount;
                    } else if ("comments".equals(statisticsType)) {
                        this.commentCount = statisticsCount;
                    } else if ("reposts".equals(statisticsType)) {
                        this.repostCount = statisticsCount;
                    }

                }
            } catch (JSONException e) {
                Log.e("StreamEntity", "error:", e);
            }
        }

    }

    public void setLikedByArtist(boolean likedByArtist) {
        this.likedByArtist = likedByArtist;
    }

    public List<User> getReposters() {
        return reposters;
    }

    public void setRepostedByArtist(boolean repostedByArtist) {
        this.repostedByArtist = repostedByArtist;
    }

    public BasePost getPost() {
        return post;
    }

    public void setLikedByUser(boolean likedByUser) {
        this.likedByUser = likedByUser;
    }

    public Content getMedia() {
        return media;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isSupported() {
        return supported;
    }

    /**
     * Two entities are equal when their ids are equal, whatever their other fields. This object's
     * id must already be set by populateFromJson.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StreamEntity) {
            StreamEntity entity = (StreamEntity) obj;
            return this.getEntityId().equals(entity.getEntityId());
        }

        return false;
    }

    public int getItemType() {
        return itemType;
    }

    public String getParentId() {
        return parentId;
    }

    public String getEntityId() {
        return entityId;
    }

    /**
     * Hashes the id so it agrees with equals; it also needs the id to be set.
     */
    @Override
    public int hashCode() {
        return this.getEntityId().hashCode();
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public boolean isLikedByArtist() {
        return likedByArtist;
    }

    public boolean isVotedByArtist() {
        return votedByArtist;
    }

    public boolean isRepostedByArtist() {
        return repostedByArtist;
    }

    public boolean isCommentedByArtist() {
        return commentedByArtist;
    }

    public boolean isLikedByUser() {
        return likedByUser;
    }

    public boolean isRepostedByUser() {
        return repostedByUser;
    }

    public boolean isPrivateItem() {
        return privateItem;
    }

    public boolean isEvent() {
        return event;
    }

    /**
     * False when there is no post; otherwise compares the post author's username with the session
     * login name from CraveApplication.
     */
    public boolean isOwnedByCurrentUser() {
        if (post == null)
            return false;

        return post.getAuthor().getUsername().equals(CraveApplication.getSession().getLoginName());
    }

    /**
     * Updates the local state at once: likeCount goes from 4 to 5, for example, and likeable stays
     * false until the next populateFromJson.
     */
    public void likeItem() {
        likeCount++;
        likeable = false;
        likedByUser = true;
    }

    /**
     * Also sets likeable to false, so after an unlike the item cannot be liked again until it is
     * parsed again. For example, likeCount goes from 5 to 4.
     */
    public void unlikeItem() {
        likeCount--;
        likeable = false;
        likedByUser = false;
    }

    /**
     * Follows the same pattern as likeItem, for reposts.
     */
    public void repostItem() {
        repostCount++;
        repostable = false;
        repostedByUser = true;
    }

    /**
     * Mirrors unlikeItem, for reposts.
     */
    public void unrepostItem() {
        repostCount--;
        repostable = false;
        repostedByUser = false;
    }

    public int getRank() {
        return rank;
    }
}
