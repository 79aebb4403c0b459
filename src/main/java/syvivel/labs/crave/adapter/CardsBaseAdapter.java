/*
 * Base for card lists keyed by entity id strings. It owns the id list and the count, and it maps
 * each id to a view type from the media type of the entity that EntityRegistry holds for that id.
 * Subclasses supply newCardView and the real row views.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.util.EntityRegistry;

public abstract class CardsBaseAdapter extends ArrayAdapter<String> {

    /**
     * The caller's list, kept by reference; addItems and clear change it in place.
     */
    private List<String> items;
    private String selected;

    public CardsBaseAdapter(Context context, List<String> items) {
        super(context, 0);
        this.items = items;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void addItems(List<String> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Besides emptying the ids, it calls EntityRegistry.clearScreens before the list is redrawn.
     */
    @Override
    public void clear() {
        items.clear();
        EntityRegistry.clearScreens();
        notifyDataSetChanged();
    }


    /**
     * The superclass holds no items, so the count has to come from the id list.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    abstract View newCardView();

    @Override
    public int getViewTypeCount() {
        // Ten types cover the values 0 to 9 from getItemViewType.
        return 10;
    }

    /**
     * An id with no registered entity, or an entity with no media, gives 0, and so does any media
     * type not listed. For example "quiz" gives 7, and "video_collab" gives 8, which CardsAdapter
     * inflates as a collection container.
     */
    @Override
    public int getItemViewType(int position) {
        int viewTypeValue = 0;
        StreamEntity entity = EntityRegistry.getItem(items.get(position));
        Content content = entity==null?null:entity.getMedia();


        if (content == null) {
            viewTypeValue = 0;
        } else switch (content.getType()) {
            case "link":
                viewTypeValue = 2;
                break;
            case "photo":
                viewTypeValue = 1;
                break;
            case "video":
                viewTypeValue = 3;
                break;
            case "live":
                viewTypeValue = 4;
                break;
            case "text":
                viewTypeValue = 5;
                break;
            case "poll":
                viewTypeValue = 6;
                break;
            case "quiz":
                viewTypeValue = 7;
                break;
            case "video_collab":
                viewTypeValue = 8;
                break;
            case "video_collab_completed":
                viewTypeValue = 9;
                break;


        }
        return viewTypeValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

}
