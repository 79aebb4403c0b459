/*
 * Feeds a list of page items to a list view, one row per item showing its title. Rows are read
 * from the pages field, not from the ArrayAdapter's own storage, which the super call leaves
 * empty, so getCount and getView both depend on pages. Each title gets a new PageClickListener
 * bound to this adapter and its item, and that listener reaches the activity through the activity
 * field.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.entities.PageItem;

/**
 * Adapter for page items.
 */
class PagesAdapter extends ArrayAdapter<PageItem> {
    /**
     * Parent activity.
     */
    final PagesActivity activity;


    /**
     * Layout inflater.
     */
    LayoutInflater inflater;

    /**
     * List of pages.
     */
    List<PageItem> pages;

    /**
     * Constructor.
     * @param parent Parent activity.
     * @param context Context.
     * @param items List of pages.
     */
    public PagesAdapter(PagesActivity parent, Context context,
                        List items) {
        // No list is handed to the superclass, so only the overridden methods here see the items.
        super(context, 0);

        activity = parent;
        pages = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A recycled row is reused as is; page_row is inflated only when no convertView is given.
        if (v == null) {
            v = inflater.inflate(R.layout.page_row, null);
        }

        PageItem item = pages.get(position);
        TextView title = (TextView) v.findViewById(R.id.pageTitle);

        title.setText(item.getTitle());
        // The listener is replaced on every bind, so a recycled row opens the item now at this
        // position rather than the one it showed before.
        title.setOnClickListener(new PageClickListener(this, item));

        return v;
    }
}
