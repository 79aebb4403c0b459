/*
 * Parses one notification item: a required action type, an optional id and content id, and the
 * notifier and affected users. When a "content" object is present, it parses a full stream entity
 * and stores it in EntityRegistry. That entity's media thumbnail, chosen by media type, becomes
 * contentUrl.
 */
package syvivel.labs.crave.entities;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.util.EntityRegistry;

public class NotificationAction {

    private String actionType;
    private User   affected;
    private User   notifier;
    private String contentId;
   private String id;
   private String contentUrl;

    public NotificationAction(JSONObject item) throws JSONException {

        // This key is required: if "action_type" is missing, getString throws JSONException out of
        // the constructor before any optional field is read.
        actionType=item.getString("action_type");

        if(item.has("id"))
        {
            id=item.getString("id");
        }
        if(item.has("content_id"))
        {
            contentId=item.getString("content_id");
        }

        if(item.has("notifier"))
        {
            notifier=new User(item.getJSONObject("notifier"));
        }

        if(item.has("affected"))
        {
            affected=new User(item.getJSONObject("affected"));
        }

        if(item.has("content"))
        {
            StreamEntity entity=new StreamEntity();
            entity.populateFromJson(item.getJSONObject("content"));

            // The entity is registered before the thumbnail is read, so it is stored even when it
            // has no media.
            EntityRegistry.putItem(entity);
            // Only "video", "photo" and "link" media yield a thumbnail; any other type, or no
            // media at all, leaves contentUrl null.
            if(entity.getMedia()!=null)
            {if(entity.getMedia().getType().equals("video"))
            {
                contentUrl=((Video)entity.getMedia()).getThumbnail();
            }
                else if(entity.getMedia().getType().equals("photo"))
                {
                    contentUrl=((Media)entity.getMedia()).getThumbnail();
                }
                else if(entity.getMedia().getType().equals("link"))
                {
                    contentUrl=((Link)entity.getMedia()).getThumbnail();
                }}
        }

    }

    public String getContentId() {
        return contentId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public User getNotifier() {
        return notifier;
    }

    public User getAffected() {
        return affected;
    }
}
