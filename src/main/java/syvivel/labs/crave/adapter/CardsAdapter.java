package syvivel.labs.crave.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.splay.jockiboijonna.R;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners3.EntityActionCallbacks;
import syvivel.labs.crave.listeners3.FeedAdapter;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.util.EntityRegistry;

/**
 * Inflates a layout for each view type and hands binding to FeedAdapter.
 */
public class CardsAdapter extends CardsBaseAdapter {

    private final FeedAdapter renderer;
    private final Set<View> placeholders = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public CardsAdapter(Context context, List<String> items, AccountCallback callback, EntityActionCallbacks actionCallbacks) {
        super(context, items);
        renderer = new FeedAdapter(getContext(), callback, actionCallbacks);
    }

    @Override
    View newCardView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_cards, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View row = null;
        Log.d("CardsAdapter", "getView: " + getItemViewType(position));
        StreamEntity entity = EntityRegistry.getItem(getItems().get(position));
        // IDs missing from the registry get a fresh placeholder row that is never reused as a
        // card row or bound.
        if (entity == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_null, null);
            placeholders.add(row);
        } else {
            if (convertView != null && placeholders.contains(convertView)) {
                convertView = null;
            }
            if (convertView == null) {
                //create a new view based on the view type
                switch (getItemViewType(position)) {
                    //the view type determines what xml file to inflate
                    //this case handles a collection
                    //creates and assigns to row view
                    case 8:
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.post_cards_collection_container, null);
                        row = convertView;
                        break;
                    //this case handles everything else
                    default:
                        convertView = newCardView();
                        row = convertView;
                        break;
                }
            } else {
                row = convertView;
            }


            // The row returned by bindItem replaces the inflated or recycled one.
            row = renderer.bindItem(convertView, entity);
        }
            return row;
        }

}
