/*
 * Backs a RecyclerView of collab rows (fan, artist, video segment and add rows) with drag
 * reordering and left swipe-to-reveal from the advrecyclerview library. Each bind method wires
 * click listeners that capture the row's position and call back through the package-visible
 * listener, trimmerListener, trimmingActive and fanMode fields. Trimmer views and progress bars
 * are kept in maps keyed by adapter position, so callers can drive playback and trim ranges by
 * index; removals and moves clear these maps because positions shift. At most one segment is in
 * editing (trimming) mode, and while it is, swipes, drags and most clicks are off.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.splay.jockiboijonna.R;
import com.squareup.picasso.Transformation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.colab.AddItem;
import syvivel.labs.crave.colab.ColabItem;
import syvivel.labs.crave.colab.ColabRecordItem;
import syvivel.labs.crave.colab.VideoColabItem;
import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.customviews.ProgressTrackingLayout;
import syvivel.labs.crave.util.UrlCache;
import syvivel.labs.crave.videotrimmer.TrimmerCallback;
import syvivel.labs.crave.videotrimmer.VideoTrimmerView;

public class VideoColabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableItemAdapter<RecyclerView.ViewHolder>, SwipeableItemAdapter<RecyclerView.ViewHolder>
{
    /**
     * This is the caller's own list, not a copy, so every insert and remove made here or in the
     * click listeners changes the caller's list.
     */
    List<ColabItem> items;
    private final com.squareup.picasso.Picasso imageLoader;
    private final Transformation displayOptions;
    /**
     * These position-keyed maps are filled while binding. setTrimRange and setPlayheadPosition
     * find nothing for a position that has not been bound since the maps were last cleared.
     */
    private HashMap<Integer, VideoTrimmerView> trimmerViews;
    private HashMap<Integer, ProgressTrackingLayout> progressLayouts;
    private HashMap<Integer, RelativeLayout> containers;
    ColabListener listener;
    private Context context;
    TrimmerCallback trimmerListener;
    /**
     * True while one segment is in editing mode. TrimmerEventListener.onGestureEnd and
     * replaceWithSegment set it; ToggleEditClickListener and clearTrimming clear it.
     */
    boolean trimmingActive;
    /**
     * Read when holders are created and bound: it picks the fan layouts, hides remove buttons and
     * turns off row swipes, drags and most clicks.
     */
    boolean fanMode;
    private static DecimalFormat decimalFormat = new DecimalFormat(".#");
    /**
     * Holds the position of the first artist row bound in fan mode; it is -1 until then and is
     * never reset afterward.
     */
    private int fanPosition = -1;
    /**
     * Set for the duration of removeItem so that a nested call, such as one made from
     * onItemRemoved, returns at once.
     */
    private boolean removing;
    private static com.squareup.picasso.Picasso sharedImageLoader;

    /**
     * Builds one Picasso instance lazily and shares it across all adapters; synchronized so two
     * threads cannot both build one. The application context keeps the static field from holding
     * the passed Context, which may be an activity.
     */
    private static synchronized com.squareup.picasso.Picasso getSharedImageLoader(Context context)
    {
        if (sharedImageLoader == null)
        {
            Context appContext = context.getApplicationContext();
            sharedImageLoader = new com.squareup.picasso.Picasso.Builder(appContext)
                    .defaultBitmapConfig(Bitmap.Config.ARGB_8888)
                    .memoryCache(new UrlCache(appContext))
                    .build();
        }
        return sharedImageLoader;
    }

    public VideoColabAdapter(Context context, List<ColabItem> items, TrimmerCallback trimmerListener)
    {
        this.context = context;
        this.items = items;
        this.trimmerListener = trimmerListener;
        trimmerViews = new HashMap<Integer, VideoTrimmerView>();
        progressLayouts = new HashMap<Integer, ProgressTrackingLayout>();
        containers = new HashMap<Integer, RelativeLayout>();
        // Rounded-corner transform with a light gray border, applied to every avatar loaded in the
        // bind methods.
        displayOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder().borderColor(context.getResources().getColor(R.color.light_gray))
                .borderWidth(context.getResources().getDimension(R.dimen.cards_header_thumbnail_stroke_width))
                .cornerRadius(context.getResources().getDimension(R.dimen.cards_header_thumbnail_size))
                .oval(false)
                .build();
        imageLoader = getSharedImageLoader(context);
        // Stable ids come from ColabItem.getId, so each item's id has to be unique and fixed while
        // it is in the list.
        setHasStableIds(true);
    }

    /**
     * Binds an artist row: it wires the select and segment buttons, sets how far the row may swipe
     * left and loads the user's avatar. It also resets the progress bar to a fixed 0 to 3 range,
     * matching the 3 that getSegmentDuration gives non-segment rows.
     */
    private void bindArtistRow(ArtistRowViewHolder holder, int position)
    {
        final ColabItem item = items.get(position);
        containers.put(position, holder.container);
        holder.fanSelectButton.setOnClickListener(new FanSelectClickListener(this, item, position));

        holder.segmentLeftButton.setOnClickListener(new SegmentLeftClickListener(this, position));

        holder.segmentRightButton.setOnClickListener(new SegmentRightClickListener(this, position));

        // The reveal amount is the reference view's width as a fraction of the container's width;
        // e.g. 120 px over 480 px gives 0.25, so the row may slide a quarter of its width to the
        // left.
        final double referenceWidth = (holder.referenceView.getMeasuredWidth() * 1.0);
        final double revealAreaSize = holder.container.getMeasuredWidth() * 1.0;
        final float amount = (float) (1 / (revealAreaSize / referenceWidth));

        holder.setMaxLeftSwipeAmount(-amount);

        // Swiping is allowed only when artist rows and segments together number more than one and
        // fan mode is off; otherwise the row is also unpinned so it cannot stay open.
        if (countItemsOfType(2) > 1 && !fanMode)
        {
            holder.setMaxLeftSwipeAmount(-amount);
        }
        else
        {
            holder.setMaxLeftSwipeAmount(0);
            item.setPinned(false);
        }

        holder.setMaxRightSwipeAmount(0);

        // A pinned row is drawn already slid open after a rebind; during trimming every row is
        // drawn closed.
        if (item.isPinned() && !trimmingActive)
            holder.setSwipeItemHorizontalSlideAmount(-amount);
        else
            holder.setSwipeItemHorizontalSlideAmount(0);

        if (!TextUtils.isEmpty(CraveApplication.getInstance().getAvatarUrl()))
        {
            this.imageLoader
                    .load(CraveApplication.getInstance().getAvatarUrl())
                    .centerCrop()
                    .fit()
                    .noFade()
                    .transform(this.displayOptions)
                    .error(R.drawable.general_male_placeholder)
                    .placeholder(R.drawable.general_male_placeholder)
                    .into(holder.avatar);
        }

        // In fan mode the first artist row bound becomes the fan position, which getFanPosition
        // returns.
        if (fanMode)
        {
            if (fanPosition < 0)
                fanPosition = position;
        }

        // The progress bar is hidden on each bind and registered under this position for
        // setPlayheadPosition.
        holder.progressLayout.hide();
        holder.progressLayout.setRange(0, 3);
        progressLayouts.put(position, holder.progressLayout);

    }

    /**
     * Binds a fan row like an artist row, except that swiping needs more than one fan row and only
     * the preview button is wired.
     */
    private void bindFanRow(FanRowViewHolder holder, int position)
    {
        final ColabItem item = items.get(position);
        this.containers.put(position, holder.container);
        holder.previewButton.setOnClickListener(new FanPreviewClickListener(this, item, position));

        final double referenceWidth = (holder.referenceView.getMeasuredWidth() * 1.0);
        final double revealAreaSize = holder.container.getMeasuredWidth() * 1.0;
        final float amount = (float) (1 / (revealAreaSize / referenceWidth));

        if (countItemsOfType(1) > 1 && !fanMode)
        {
            holder.setMaxLeftSwipeAmount(-amount);
        }
        else
        {
            holder.setMaxLeftSwipeAmount(0);
            item.setPinned(false);
        }

        holder.setMaxRightSwipeAmount(0);

        if (item.isPinned() && !trimmingActive)
            holder.setSwipeItemHorizontalSlideAmount(-amount);
        else
            holder.setSwipeItemHorizontalSlideAmount(0);
        holder.progressLayout.hide();
        holder.progressLayout.setRange(0, 3);
        progressLayouts.put(position, holder.progressLayout);
    }

    /**
     * Binds a video segment row: swipe limits, editing look, avatar, remove button, all button
     * listeners, and the trimmer's source and range. It then registers the trimmer and the
     * progress bar under this position.
     */
    private void bindTrimmerRow(TrimmerRowViewHolder holder, final int position)
    {
        VideoColabItem item = (VideoColabItem) items.get(position);
        holder.setMaxRightSwipeAmount(0);
        // Remote segments cannot be swiped and are always drawn closed, pinned or not.
        if (item.isRemote())
        {
            holder.setMaxLeftSwipeAmount(0);
            if (item.isPinned() && !trimmingActive)
            {
            }
            holder.setSwipeItemHorizontalSlideAmount(0);
        }
        else
        {
            final double referenceWidth = (holder.referenceView.getMeasuredWidth() * 1.0);
            final double revealAreaSize = holder.container.getMeasuredWidth() * 1.0;
            final float amount = (float) (1 / (revealAreaSize / referenceWidth));
            holder.setMaxLeftSwipeAmount(-amount);
            holder.setSwipeItemHorizontalSlideAmount(item.isPinned() && !trimmingActive ? -amount : 0);
        }

        containers.put(position, holder.container);
        holder.trimmer.hideMarker();
        // The trimmer will not let a range be made shorter than 1.0.
        holder.trimmer.setMinRange(1.0);
        // Editing shows the trim handles, a dark background and the edit button in place of the
        // avatar.
        if (item.isEditing())
        {
            holder.trimmer.showHandles();
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.dark));
            holder.avatar.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.trimmer.hideHandles();
            holder.container.setBackgroundColor(Color.WHITE);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.GONE);
        }

        // In fan mode the drag handle keeps the visibility set by the fan layout; otherwise it is
        // hidden while editing, when dragging is blocked anyway.
        if (!fanMode)
        {
            if (item.isEditing())
                holder.dragHandle.setVisibility(View.GONE);
            else
                holder.dragHandle.setVisibility(View.VISIBLE);
        }

        String avatarUrl;
        // Remote segments show their owner's avatar; local ones show the current user's avatar.
        if (item.isRemote())
            avatarUrl = item.getOwnerAvatarUrl();
        else
            avatarUrl = CraveApplication.getInstance().getAvatarUrl();
        if (!TextUtils.isEmpty(avatarUrl))
        {
            this.imageLoader
                    .load(avatarUrl)
                    .centerCrop()
                    .fit()
                    .noFade()
                    .transform(this.displayOptions)
                    .error(R.drawable.general_male_placeholder)
                    .placeholder(R.drawable.general_male_placeholder)
                    .into(holder.avatar);
        }
        else
        {
            // Cancelling first keeps an earlier load aimed at this recycled view from replacing
            // the placeholder later.
            this.imageLoader.cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.general_male_placeholder);
        }


        // The remove button shows only while artist rows and segments together number at least
        // two, which is the same count removeItem checks before removing one.
        if (countItemsOfType(3) >= 2 && !fanMode)
            holder.removeButton.setVisibility(android.view.View.VISIBLE);
        else
            holder.removeButton.setVisibility(android.view.View.GONE);


        holder.removeButton.setOnClickListener(new RemoveClickListener(this, position));
        holder.leftHandleButton.setOnClickListener(new LeftHandleClickListener(this, item, position));
        holder.rightHandleButton.setOnClickListener(new RightHandleClickListener(this, item, position));
        holder.editButton.setOnClickListener(new ToggleEditClickListener(this, item));

        // A new listener on each bind ties trimmer events to this row's current item and position.
        holder.trimmer.setTrimmerListener(new TrimmerEventListener(this, item, position, holder));
        // The current source is read before setVideoSource so that a rebind of the same video can
        // be spotted; setRange then runs only if the trimmer's range no longer matches the item's,
        // e.g. an item at 1.0 to 4.0 against a trimmer at 1.0 to 4.0 is skipped.
        String currentSource = holder.trimmer.getVideoSource();
        boolean newSource = true;
        if (!TextUtils.isEmpty(currentSource) && currentSource.equals(item.getVideoPath()))
        {
            newSource = false;
        }

        holder.trimmer.clearThumbnails();
        holder.trimmer.setVideoSource(item.getVideoPath());
        holder.trimmer.setMaxLength(item.getMaxLength());
        double start, end;
        start = item.getFrom();
        end = item.getTo();

        if (newSource || holder.trimmer.getFrom() != item.getFrom() || holder.trimmer.getTo() != item.getTo())
            holder.trimmer.setRange(start, end);

        // A zero default duration is replaced by 2.0 on the item itself.
        if (item.getDefaultDuration() == 0)
            item.setDefaultDuration(2.0);

        trimmerViews.put(position, holder.trimmer);
        holder.progressLayout.hide();
        holder.progressLayout.setRange(item.getFrom(), item.getTo());
        // Remote rows get a transparent white overlay; the colour 0 is fully transparent.
        if (item.isRemote())
            holder.progressLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent_white));
        else
            holder.progressLayout.setBackgroundColor(0);
        progressLayouts.put(position, holder.progressLayout);
    }

    /**
     * The add row never swipes; its whole container acts as the add button for this position.
     */
    private void bindAddRow(AddRowViewHolder holder, int position)
    {
        holder.setMaxLeftSwipeAmount(0);
        holder.setMaxRightSwipeAmount(0);
        holder.container.setOnClickListener(new AddRowClickListener(this, position));
    }

    /**
     * Counts items of one type, except that a request for 2 or 3 counts artist rows and segments
     * together; e.g. [fan, artist, segment, add] gives 1 for type 1 and 2 for either type 2 or
     * type 3.
     */
    private int countItemsOfType(int type)
    {
        int count = 0;
        for (int i = 0; i < items.size(); i++)
        {
            // artist rows (2) and video segments (3) are counted together
            if (type == 2 || type == 3)
            {
                if (items.get(i).getType() == 2 || items.get(i).getType() == 3)
                    count++;
            }
            else if (items.get(i).getType() == type)
                count++;

        }

        return count;
    }

    /**
     * Removes only the first add row (type 4), if there is one, and rebinds every row;
     * AddRowClickListener calls it after inserting new rows.
     */
    final void removeAddRow()
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).getType() == 4)
            {
                items.remove(i);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Builds one VideoColabSegment for each non-add item and tags it with its list index. Segments
     * carry their file and trim range, while fan and artist rows get createMock entries with 11
     * and 12. Add rows are skipped, so [artist, add, segment] yields indexes 0 and 2.
     */
    public ArrayList<VideoColabSegment> getSegments()
    {
        ArrayList<VideoColabSegment> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++)
        {
            ColabItem item = items.get(i);
            if (item.getType() == 3)
            {
                VideoColabItem videoItem = (VideoColabItem) item;
                String filePath = videoItem.getVideoPath();
                double from = videoItem.getFrom();
                double to = videoItem.getTo();
                result.add(new VideoColabSegment(i, filePath, from, to));
            }
            else if (item.getType() == 1)
                result.add(VideoColabSegment.createMock(i, 11));
            else if (item.getType() == 2)
                result.add(VideoColabSegment.createMock(i, 12));
        }
        return result;
    }

    /**
     * Removes a row unless it is the last of its kind, counted as countItemsOfType does. It tops
     * the list up with an add row once fewer than three items remain, and clears the position maps
     * because later positions shift.
     */
    public void removeItem(int position)
    {
        if (removing)
            return;
        if (countItemsOfType(items.get(position).getType()) < 2)
            return;
        removing = true;
        items.remove(position);
        // E.g. removing one of three rows leaves two, so an AddItem is appended at the end of the
        // list.
        if (items.size() < 3)
            items.add(new AddItem());
        trimmerViews.clear();
        progressLayouts.clear();
        this.notifyDataSetChanged();
        if (listener != null)
            listener.onItemRemoved();
        removing = false;
    }

    /**
     * Moves the playhead on the progress bar bound at this position; a position not bound since
     * the maps were cleared is ignored.
     */
    public void setPlayheadPosition(int position, double playheadPosition)
    {
        if (progressLayouts.containsKey(position))
            this.progressLayouts.get(position).setCurrentPosition(playheadPosition);
    }

    /**
     * Sets the range on the bound trimmer and saves it on the item; when no trimmer is registered
     * for the position, neither the trimmer nor the item changes.
     */
    public void setTrimRange(int position, double from, double to)
    {
        if (trimmerViews.containsKey(position))
        {
            this.trimmerViews.get(position).setRange(from, to);
            VideoColabItem item = (VideoColabItem) items.get(position);
            item.setFrom(from);
            item.setTo(to);
        }
    }

    public void setListener(ColabListener listener)
    {
        this.listener = listener;
    }

    /**
     * Swaps the item at fanPosition for the given segment (it inserts, then removes the item
     * pushed to the next index) and starts trimming it at once; no adapter change notification is
     * sent here.
     */
    public void replaceWithSegment(VideoColabItem reusedItem, int fanPosition)
    {
        this.items.add(fanPosition, reusedItem);
        this.items.remove(fanPosition + 1);
        reusedItem.setEditing(true);
        this.trimmingActive = true;
        if (listener != null)
            listener.onSegmentAdded(fanPosition, this, reusedItem);
    }

    public void setTrimmerListener(TrimmerCallback trimmerListener)
    {
        this.trimmerListener = trimmerListener;
    }

    public void setFanMode(boolean fanMode)
    {
        this.fanMode = fanMode;
    }

    /**
     * Returns the indexes of segment items, separated by commas; e.g. [fan, segment, segment, add]
     * gives "1,2", and a list with no segments gives an empty string.
     */
    public String getSegmentPositions()
    {
        String positions = "";
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).getType() == 3)
            {
                if (!positions.isEmpty())
                    positions += ",";

                positions += i;
            }
        }

        return positions;
    }

    public ColabItem getItem(int position)
    {
        return items.get(position);
    }

    /**
     * A segment counts its trimmed length (to minus from, e.g. 1.5 to 4.0 gives 2.5), an add row
     * counts 0 and any other row a fixed 3.
     */
    public double getSegmentDuration(int position)
    {
        double duration = 0;
        if (items.get(position).getType() == 3)
        {
            VideoColabItem item = (VideoColabItem) items.get(position);
            duration = item.getTo() - item.getFrom();
        }
        else if (items.get(position).getType() != 4)
        {
            duration = 3;
        }

        return duration;
    }

    /**
     * Gives the same durations as getSegmentDuration but leaves add rows out. Values are appended
     * as doubles, so a fixed row shows as "3.0", e.g. "3.0,2.5".
     */
    public String getDurationsText()
    {
        String durations = "";
        for (int i = 0; i < items.size(); i++)
        {
            ColabItem item = items.get(i);
            if (item.getType() != 4)
            {
                double duration = 3;
                if (item.getType() == 3)
                {
                    VideoColabItem vItem = (VideoColabItem) item;
                    duration = vItem.getTo() - vItem.getFrom();
                }
                if (!durations.isEmpty())
                    durations += ",";

                durations += duration;
            }
        }

        return durations;
    }

    /**
     * Sums getSegmentDuration over every row; e.g. an artist row (3), a 2.5 segment and an add row
     * (0) give 5.5.
     */
    public double getTotalDuration()
    {
        double total = 0;
        for (int i = 0; i < items.size(); i++)
        {
            total += getSegmentDuration(i);
        }
        return total;
    }

    /**
     * Hides every registered progress bar; after a removal or a move the map is empty until rows
     * are bound again.
     */
    public void resetProgressLayouts()
    {
        if (progressLayouts == null || progressLayouts.isEmpty())
            return;
        for (ProgressTrackingLayout l : progressLayouts.values())
        {
            l.hide();
        }
    }

    public int getFanPosition()
    {
        return fanPosition;
    }

    /**
     * True when any item is a ColabRecordItem, such as the ones the add row inserts.
     */
    public boolean hasFanItem()
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i) instanceof ColabRecordItem)
                return true;
        }

        return false;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public long getItemId(int i)
    {
        return items.get(i).getId();
    }

    /**
     * Types 2 and 3 swap here, so a segment item (3) gets trimmer view type 2 and an artist item
     * (2) gets view type 3; any unknown type falls back to the artist layout.
     */
    @Override
    public int getItemViewType(int position)
    {
        // item types: 1 fan, 2 artist, 3 video segment, 4 add row
        int r = 3;
        switch (items.get(position).getType())
        {
            case 1:
                r = 1;
                break;
            case 2:
                r = 3;
                break;
            case 3:
                r = 2;
                break;
            case 4:
                r = 4;
                break;
        }
        return r;
    }

    /**
     * True when at least one video segment item is in the list.
     */
    public boolean hasSegment()
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).getType() == 3)
                return true;
        }
        return false;
    }

    /**
     * True while a slot of the user's own still waits for its video. A new collab keeps its fan
     * slots empty for the fans.
     */
    public boolean hasEmptySlots()
    {
        // Returns true at the first ColabRecordItem, the same test as hasFanItem; an empty list
        // gives false.
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i) instanceof ColabRecordItem)
                return true;
        }
        return false;
    }

    /**
     * Ends editing on every segment and rebinds all rows. If trimmingActive is already false it
     * returns at once and leaves the items' editing flags as they are.
     */
    public void clearTrimming()
    {
        if (!trimmingActive)
            return;
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).getType() == 3)
            {
                VideoColabItem v = (VideoColabItem) items.get(i);
                if (v.isEditing())
                    v.setEditing(false);
            }
        }
        trimmingActive = false;
        this.notifyDataSetChanged();
    }

    /**
     * Dispatches on the holder's view type, so each cast matches the holder that
     * onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // view types: 1 fan, 2 trimmer, 3 artist, 4 add row
        switch (holder.getItemViewType())
        {
            case 2:
                this.bindTrimmerRow((TrimmerRowViewHolder) holder, position);
                break;

            case 3:
                this.bindArtistRow((ArtistRowViewHolder) holder, position);
                break;

            case 1:
                this.bindFanRow((FanRowViewHolder) holder, position);
                break;

            case 4:
                this.bindAddRow((AddRowViewHolder) holder, position);
                break;


        }
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position)
    {
        return null;
    }

    /**
     * A drag starts only from a row's drag handle, never in fan mode or while trimming; the add
     * row and unknown holders cannot be dragged. Only the touch x is compared, against the
     * handle's left and right edges; y is not checked.
     */
    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y)
    {
        if (fanMode || trimmingActive)
            return false;
        View dragHandle = null;
        if (holder instanceof FanRowViewHolder)
            dragHandle = ((FanRowViewHolder) holder).dragHandle;
        else if (holder instanceof ArtistRowViewHolder)
            dragHandle = ((ArtistRowViewHolder) holder).dragHandle;
        else if (holder instanceof TrimmerRowViewHolder)
            dragHandle = ((TrimmerRowViewHolder) holder).dragHandle;
        else
            return false;
        int handleLeft = dragHandle.getLeft();
        int handleRight = dragHandle.getRight();

        return x >= handleLeft && x <= handleRight;
    }

    /**
     * Add rows never swipe, the segment being edited never swipes, and no row swipes during
     * trimming; every other row may swipe left.
     */
    @Override
    public int onGetSwipeReactionType(RecyclerView.ViewHolder holder, int position, int x, int y)
    {
        // 0: no swipe, 2: swipe to the left
        if (trimmingActive)
            return 0;
        if (items.get(position).getType() == 4)
            return 0;
        if (items.get(position).getType() == 3)
        {
            VideoColabItem item = (VideoColabItem) items.get(position);
            if (item.isEditing())
                return 0;
        }

        return 2;
    }

    @Override
    public void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int type)
    {

    }

    /**
     * Result 2 yields a SwipeRemoveAction; any other result yields a SwipeDeleteAction, or null
     * when the position is -1.
     */
    @Override
    public SwipeResultAction onSwipeItem(RecyclerView.ViewHolder holder, int position, int result)
    {
        switch (result)
        {
            case 2:
                return new SwipeRemoveAction(this, position);
            default:
                return position != -1 ? new SwipeDeleteAction(this, position) : null;
        }
    }

    /**
     * fanMode is read here and in binding, so holders already created keep the layout they were
     * inflated with; an unknown view type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType)
        {
            case 3:
                if (fanMode)
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_artist_row_fan, parent, false);
                else
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_artist_row, parent, false);
                holder = new ArtistRowViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_fan_row, parent, false);
                holder = new FanRowViewHolder(v);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_add_row, parent, false);
                holder = new AddRowViewHolder(v);
                break;
            case 2:
                if (fanMode)
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_trimmer_row_fan, parent, false);
                else
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_colab_trimmer_row, parent, false);
                holder = new TrimmerRowViewHolder(v);
                break;

        }
        return holder;
    }

    /**
     * Moves an item by removing it and inserting it at the target index, and refuses a drop onto
     * the add row. The position maps are cleared because every index between the two positions
     * shifts; onItemDragFinished rebinds the rows and refills them.
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition)
    {
        if (fromPosition == toPosition)
            return;
        if (items.get(toPosition).getType() == 4)
            return;
        ColabItem item = items.remove(fromPosition);
        items.add(toPosition, item);
        this.notifyItemMoved(fromPosition, toPosition);
        if (listener != null)
            listener.onItemMoved();
        trimmerViews.clear();
        progressLayouts.clear();

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition)
    {
        return true;
    }

    /**
     * Rebinding every row on drag start, drag end and swipe start refreshes the position-capturing
     * listeners and the position maps.
     */
    @Override
    public void onItemDragStarted(int position)
    {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result)
    {
        notifyDataSetChanged();
    }

    @Override
    public void onSwipeItemStarted(RecyclerView.ViewHolder holder, int position)
    {
        notifyDataSetChanged();
    }
}
