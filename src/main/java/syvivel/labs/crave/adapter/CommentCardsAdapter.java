/*
 * Card list for comments that never shows the same id twice. A set of seen ids filters both
 * appended and prepended batches, and clearing the list forgets them as well. Rows use the comment
 * card layout. Once hideActions is called, each bound row loses its add-comment button and gets
 * comment-specific click listeners.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import syvivel.labs.crave.holders.CardHolder;
import syvivel.labs.crave.listeners3.EntityActionCallbacks;
import syvivel.labs.crave.listeners2.AccountCallback;

public class CommentCardsAdapter extends CardsAdapter {

    private HashSet<String> seenItems = new HashSet<>();
    private boolean actionsHidden;

    public CommentCardsAdapter(Context context, List<String> items, AccountCallback callback, EntityActionCallbacks actionCallbacks) {
        super(context, items, callback, actionCallbacks);
    }

    /**
     * Duplicates inside one batch are dropped too, since each id enters the seen set as soon as it
     * is kept. For example, [a, b, a] with a already shown adds only b.
     */
    @Override
    public void addItems(List<String> items) {
        List<String> filtered = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (seenItems.contains(items.get(i))) {
                //do nothing
            } else {
                seenItems.add(items.get(i));
                filtered.add(items.get(i));
            }
        }
        super.addItems(filtered);
    }

    /**
     * clear also calls EntityRegistry.clearScreens; the new ids are then added as a fresh,
     * deduplicated list.
     */
    public void replaceItems(List<String> items) {
        clear();
        seenItems.clear();
        addItems(items);
    }

    @Override
    View newCardView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.comment_cards, null);
    }

    @Override
    public void clear() {
        super.clear();
        seenItems.clear();
    }

    /**
     * Puts new comments first; IDs already shown are skipped.
     */
    public void prependItems(List<String> items) {
        List<String> fresh = new ArrayList<>();
        for (String id : items) {
            // Set.add returns false for an id already seen, so only new ids are kept, in their
            // given order, at the front.
            if (seenItems.add(id)) {
                fresh.add(id);
            }
        }
        getItems().addAll(0, fresh);
        notifyDataSetChanged();
    }

    public void hideActions() {
        actionsHidden = true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Relies on the row's tag being a CardHolder.
        if (actionsHidden) {
            CardHolder holder = ((CardHolder) row.getTag());
            holder.addCommentButton.setVisibility(View.INVISIBLE);
            row.setOnClickListener(new CommentCardsLikeListener(this));
            holder.bodyText.setOnClickListener(new CommentCardsReplyListener(this));

        }
        return row;
    }
}
