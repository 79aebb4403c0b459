/*
 * Feeds a RecyclerView with a collection of cards, seeded with one entity's id and extended page
 * by page. getItemViewType turns each id's media type into a number, and createHolder picks the
 * matching CardHolder subclass for that number. bindItem then hands the holder to a FeedAdapter in
 * expanded mode. Binding the last row asks the listener for the page named by nextPage.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.holders.CardHolder;
import syvivel.labs.crave.holders.CollabCardHolder;
import syvivel.labs.crave.holders.CollabCompleteCollectionCardHolder;
import syvivel.labs.crave.holders.ImageCardHolder;
import syvivel.labs.crave.holders.LinkCardHolder;
import syvivel.labs.crave.holders.LiveCardHolder;
import syvivel.labs.crave.holders.PollCardHolder;
import syvivel.labs.crave.holders.TextCardHolder;
import syvivel.labs.crave.holders.VideoCardHolder;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners3.EntityActionCallbacks;
import syvivel.labs.crave.listeners3.FeedAdapter;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.util.EntityRegistry;

public class CollectionAdapter extends RecyclerView.Adapter {
    private List<String> items;
    private final FeedAdapter renderer;
    private CollectionListener listener;
    /**
     * Starts empty; while it is non-null, binding the last row requests it, and setting it to null
     * stops paging.
     */
    private String nextPage = "";
    private Context context;

    public CollectionAdapter(Context context, StreamEntity entity, AccountCallback callback, EntityActionCallbacks actionCallbacks) {
        this.context = context;
        items = new ArrayList<>();
        // The seeding entity always stays the first item.
        items.add(entity.getEntityId());
        renderer = new FeedAdapter(context, callback, actionCallbacks);
        // Expanded mode is set once here and holds for every post this renderer binds.
        renderer.setExpanded(true);
    }

    /**
     * Every type inflates the same layout, and only the holder class differs. The numbers must
     * match getItemViewType: "video" gives 2 and a VideoCardHolder, while -1 falls through to a
     * plain CardHolder.
     */
    public CardHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_collection_cards, null);
        CardHolder holder;
        switch (viewType) {
            //depending on the type of view to inflate, return a new holder to work with that type
            //the view type is determined by the entity type
            case 1:
                holder = new ImageCardHolder(view);
                break;
            case 2:
                holder = new VideoCardHolder(view);
                break;
            case 3:
                holder = new LinkCardHolder(view);
                break;
            case 4:
                holder = new LiveCardHolder(view);
                break;
            case 5:
                holder = new TextCardHolder(view);
                break;
            case 6:
                holder = new PollCardHolder(view);
                break;
            case 7:
                holder = new CollabCompleteCollectionCardHolder(view);
                break;
            case 8:
                holder = new CollabCardHolder(view);
                break;
            default:
                holder = new CardHolder(view);
                break;
        }

        //send the new holder back
        return holder;
    }

    public CollectionListener getListener() {
        return listener;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * New ids go after the existing ones, and the whole list is redrawn.
     */
    public void addItems(List<String> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * An id missing from the registry leaves the holder unbound, but the row still counts toward
     * the last-row check.
     */
    public void bindItem(CardHolder holder, final int position) {
        //retrieve item w/ id
        StreamEntity entity = EntityRegistry.getItem(items.get(position));
        if (entity != null) {
            View row = holder.getItemView();
            renderer.bindPost(row, holder, entity);

        }

        // With 3 items, binding position 2 calls onPageRequested(nextPage), provided a listener is
        // set.
        if (position == getItemCount() - 1) {
            if (listener != null && nextPage != null) {
                Log.d("CollectionAdapter", "onBindViewHolder: fetching page: " + nextPage);
                listener.onPageRequested(nextPage);
            }
        }
    }



    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * This numbering belongs to this adapter and differs from CardsBaseAdapter's, e.g. video is 2
     * here and 3 there. Missing entities and unlisted media types such as "quiz" give -1.
     */
    @Override
    public int getItemViewType(int position) {

        StreamEntity entity = EntityRegistry.getItem(items.get(position));
        int viewTypeValue = -1;
        if (entity == null) {
            viewTypeValue = -1;
        } else {
            switch (entity.getMedia().getType()) {
                case "link":
                    viewTypeValue = 3;
                    break;
                case "photo":
                    viewTypeValue = 1;
                    break;
                case "video":
                    viewTypeValue = 2;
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
                case "video_collab_completed":
                    viewTypeValue = 7;
                    break;
                case "video_collab":
                    viewTypeValue = 8;
                    break;

                default:
                    viewTypeValue = -1;
            }
        }
        return viewTypeValue;
    }

    /**
     * The cast holds because createHolder only ever returns CardHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CardHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
