/*
 * Feeds ImageSearchActivity's result grid from a list of LinkPreview items, plus an optional
 * footer slot after them. addItems and setFooterVisible change the data and then redraw the whole
 * list. Views are built in code and held by an anonymous holder, so no layout files are involved.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.List;

import syvivel.labs.crave.entities.LinkPreview;
import syvivel.labs.crave.util.Helpers;

/**
 * Square thumbnails of the found images, then a progress footer while the next page loads. A tap on
 * a thumbnail downloads that image.
 */
class ImageResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_FOOTER = 1;
    final ImageSearchActivity activity;
    final Context context;
    final List<LinkPreview> items;
    /**
     * Adds one to the item count while true; the footer then sits at position items.size().
     */
    boolean footerVisible;

    ImageResultAdapter(ImageSearchActivity activity, Context context, List<LinkPreview> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    final void addItems(List<LinkPreview> more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    final void setFooterVisible(boolean visible) {
        footerVisible = visible;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 12 items with the footer shown give 13 positions, and position 12 is the
        // footer.
        return items.size() + (footerVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is an image cell; any position at or past the item count is the footer.
        return position < items.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            view = new ProgressBar(context);
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The grey background shows until a thumbnail loads, and stays when there is none.
            image.setBackgroundColor(0xFFBDBDBD);
            view = image;
        }
        // Image cells fill the cell width and are a fixed 110 dp tall; the footer only wraps its
        // spinner.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == TYPE_FOOTER ? ViewGroup.LayoutParams.WRAP_CONTENT : Helpers.dpToPx(context, 110)));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < items.size()) {
            final LinkPreview preview = items.get(position);
            if (!TextUtils.isEmpty(preview.getThumbnailUrl())) {
                com.squareup.picasso.Picasso.with(context).load(preview.getThumbnailUrl()).into((ImageView) holder.itemView);
            } else {
                // A recycled view may still have an earlier item's load pending, so it is
                // cancelled and the image cleared before showing an item without a thumbnail.
                com.squareup.picasso.Picasso.with(context).cancelRequest((ImageView) holder.itemView);
                ((ImageView) holder.itemView).setImageDrawable(null);
            }
            // The listener captures this position's preview and is set again on each bind; footer
            // positions never get one.
            holder.itemView.setOnClickListener(v -> activity.downloadImage(preview));
        }
    }
}
