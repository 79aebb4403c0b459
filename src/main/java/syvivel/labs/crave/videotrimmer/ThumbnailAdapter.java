/*
 * Recycler adapter that shows one video frame thumbnail per time point. Binding a row either shows
 * a cached bitmap at once or queues a request for that time. loadNext takes one request at a time
 * from the queue and starts a FrameLoader for it. ThumbnailLoadCallback then caches the result,
 * clears the loading flag and asks for the next one. setVideoPath or clearCache must run before
 * binding, because bindItemHolder reads the cache they create.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.splay.jockiboijonna.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter
{

    private String videoPath;
    /**
     * Keyed by time point value and checked before any frame is requested.
     */
    LruCache<Double, Bitmap> thumbnailCache;
    /**
     * True while a frame load is running, so loadNext starts at most one at a time.
     */
    boolean loading;
    /**
     * Static, so every adapter instance shares it and setTimePoints overwrites it for all of them.
     */
    private static int thumbnailWidth;
    private static DecimalFormat timeFormat = new DecimalFormat(".#");

    boolean autoLoad = true;
    private RelativeLayout.LayoutParams frameLayoutParams;
    private List<TimePoint> timePoints = new ArrayList<>();
    /**
     * Requests are pushed to and popped from the front, so the most recently bound row loads
     * first.
     */
    LinkedList<ThumbnailRequest> pendingRequests = new LinkedList<>();

    private void enqueueThumbnail(double time, ImageView view) {
        if(pendingRequests != null) {
            pendingRequests.push(new ThumbnailRequest(time, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public FrameViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_frame_layout, null);
        return new FrameViewHolder(view);
    }

    /**
     * Drops all cached bitmaps and starts an empty cache; pending requests stay queued.
     */
    public void clearCache() {
        if(thumbnailCache != null)
            thumbnailCache.clear();

        thumbnailCache = new LruCache<Double, Bitmap>(30);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        thumbnailCache = new LruCache<Double, Bitmap>(30);
    }

    public void setTimePoints(List<TimePoint> timePoints, int width) {
        this.timePoints = timePoints;
        this.thumbnailWidth = width;
        // One shared params object gives every frame view this width and the full parent height.
        frameLayoutParams = new RelativeLayout.LayoutParams(this.thumbnailWidth, RelativeLayout.LayoutParams.MATCH_PARENT);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((FrameViewHolder)holder, position);
    }

    public void bindItemHolder(FrameViewHolder holder, int position) {
        TimePoint point = timePoints.get(position);

        // The view is hidden, cleared and tagged with its time before any load, so a recycled view
        // never shows an old frame and a late result can be checked against the tag.
        holder.frameImage.setVisibility(View.INVISIBLE);
        holder.frameImage.setTag(point.getValue());
        holder.frameImage.setImageBitmap(null);

        if (thumbnailCache.containsKey(point.getValue())) {
            holder.frameImage.setImageBitmap(thumbnailCache.get(point.getValue()));
            holder.frameImage.setVisibility(View.VISIBLE);
        }
        else {
            // With auto-load off the request is only queued; a later setAutoLoad(true) starts
            // draining the queue.
            if(autoLoad) {
                enqueueThumbnail(point.getValue(), holder.frameImage);
                loadNext();
            }else {
                enqueueThumbnail(point.getValue(), holder.frameImage);
            }
        }

        holder.frameImage.setLayoutParams(frameLayoutParams);
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        if(this.autoLoad) {
            loadNext();
        }
    }

    /**
     * Does nothing while a load is running. Otherwise it pops the newest request and starts its
     * loader, or clears the flag again if the queue is empty. The callback resets loading and
     * calls back in here, which keeps loads one after another.
     */
    public void loadNext() {
        if(!loading) {
            loading = true;
            if(pendingRequests.peek() == null) {
                loading = false;
                return;
            }

            ThumbnailRequest request = pendingRequests.pop();
            new FrameLoader(this, videoPath, request.time, new ThumbnailLoadCallback(this, request)).start();
        }
    }

    @Override
    public int getItemCount()
    {
        return timePoints.size();
    }

}
