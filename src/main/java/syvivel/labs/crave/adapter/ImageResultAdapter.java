package syvivel.labs.crave.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.activities.ImageSearchActivity;
import syvivel.labs.crave.entities.LinkPreview;

/**
 * Image search results as thumbnails, then a loading footer (view type TYPE_FOOTER) while the
 * next page loads. A tap downloads the image.
 */
public class ImageResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public static final int TYPE_FOOTER = 1;
    private final ImageSearchActivity activity;
    private final Context context;
    private final List<LinkPreview> items;
    private boolean footerVisible;

    public ImageResultAdapter(ImageSearchActivity activity, Context context, List<LinkPreview> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    public void addItems(List<LinkPreview> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setFooterVisible(boolean visible) {
        if (footerVisible != visible) {
            footerVisible = visible;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                viewType == TYPE_FOOTER ? R.layout.row_image_result_footer : R.layout.row_image_result, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < items.size()) {
            ImageView image = (ImageView) holder.itemView;
            image.setTag(items.get(position));
            image.setOnClickListener(this);
            Picasso.with(context).load(items.get(position).getThumbnailUrl()).fit().centerCrop()
                    .placeholder(R.drawable.activity_tab_camera_placeholder).into(image);
        }
    }

    @Override
    public void onClick(View view) {
        activity.downloadImage((LinkPreview) view.getTag());
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
