/*
 * Parses a grouped notification: top-level users, content id, timestamp and content type, plus one
 * NotificationAction per element of "items". Content is handled as in NotificationAction: the
 * embedded entity is registered in EntityRegistry and its thumbnail is chosen by media type. The
 * two list getters map the child actions to their affected or notifier users, in item order.
 */
package syvivel.labs.crave.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.util.EntityRegistry;

public class NotificationGroup {

    private String actionType;
    private String contentType;
    private User   affected;
    private User   notifier;
    private String contentId;
    private String contentUrl;
    private String timestamp;
    /**
     * Starts empty and stays empty when the JSON has no "items" key.
     */
    private List<NotificationAction> items=new ArrayList<NotificationAction>();

    public NotificationGroup(JSONObject item) throws JSONException {

       if(item.has("notifier"))
        {
            notifier=new User(item.getJSONObject("notifier"));
        }

        if(item.has("affected"))
        {
            affected=new User(item.getJSONObject("affected"));
        }

        if(item.has("content_id"))
        {
            contentId=item.getString("content_id");
        }

        if(item.has("timestamp"))
        {
            timestamp=item.getString("timestamp");
        }


        // Content is parsed before action_type, so a group missing "action_type" still registers
        // its content entity before the constructor throws.
        if(item.has("content"))
        {
            StreamEntity entity=new StreamEntity();
            entity.populateFromJson(item.getJSONObject("content"));

            EntityRegistry.putItem(entity);
            // A thumbnail is taken only for "video", "photo" and "link"; other media types, or no
            // media, leave contentUrl null.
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


        // This key is required; getString throws JSONException when it is absent.
        actionType=item.getString("action_type");

        if(item.has("content_type"))
        {
            contentType=item.getString("content_type");
        }


        if(item.has("items"))
        {
            JSONArray itemArray=item.getJSONArray("items");

            for(int i=0;i<itemArray.length();i++)
            {
                JSONObject object=itemArray.getJSONObject(i);

                // A child item that throws JSONException aborts the whole group, because nothing
                // here catches the exception.
                items.add(new NotificationAction(object));
            }
        }

    }

    public User getAffected() {
        return affected;
    }


    public String getContentId() {
        return contentId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public List<NotificationAction> getItems() {
        return items;
    }



    public User getNotifier() {
        return notifier;
    }

    public String getActionType() {
        return actionType;
    }

    /**
     * Adds one entry per item, with null where that action had no "affected" object, so the list
     * size always equals the item count.
     */
    public List<User> getItemAffectedList()
    {
        List<User> users=new ArrayList<User>();

        for(int i=0;i<items.size();i++)
        {
            users.add(items.get(i).getAffected());
        }

        return users;
    }

    /**
     * Built the same way as getItemAffectedList, but from each action's notifier.
     */
    public List<User> getItemNotifierList()
    {
        List<User> users=new ArrayList<User>();

        for(int i=0;i<items.size();i++)
        {
            users.add(items.get(i).getNotifier());
        }

        return users;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getContentType() {
        return contentType;
    }
}
