/*
 * Backs a list of suggested users, one row per FeedResponse: its user supplies the picture, the
 * linked name and the follow state, and its contents fill up to three post thumbnails. Rows are
 * recycled. A newly inflated row gets the link listener once, and getView rebinds every part of
 * every row, resetting the name view and each thumbnail before filling them. addItems and
 * clearItems change the list given at construction and then ask the list view to redraw.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.FollowListener;
import syvivel.labs.crave.customviews.LinkClickListener;
import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.customviews.StreamEntityThumbnail;
import syvivel.labs.crave.customviews.TextListener;
import syvivel.labs.crave.entities.FeedResponse;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.User;

/**
 * Suggested users: each row has the user's picture, linked name, follow button and thumbnails of
 * their latest posts; a thumbnail tap reports the post id to the text listener.
 */
public class UserDiscoveryAdapter extends BaseAdapter {
    /**
     * Fixed order of the three thumbnail slots; a fourth or later post in contents is never shown.
     */
    private static final int[] THUMBNAILS = {R.id.thumb1, R.id.thumb2, R.id.thumb3};
    private final Context context;
    /**
     * The caller's list is stored by reference, so addItems and clearItems change it in place and
     * it must be mutable.
     */
    private final List<FeedResponse> items;
    private final FollowListener followListener;
    private final LinkClickListener linkListener;
    private final TextListener thumbnailListener;

    public UserDiscoveryAdapter(Context context, List<FeedResponse> items, FollowListener followListener,
                                LinkClickListener linkListener, TextListener thumbnailListener) {
        this.context = context;
        this.items = items;
        this.followListener = followListener;
        this.linkListener = linkListener;
        this.thumbnailListener = thumbnailListener;
    }

    public void addItems(List<FeedResponse> newItems) {
        // A null batch adds nothing but still triggers a redraw.
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FeedResponse getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after clearItems.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            // The link listener is set only when the row is inflated, since the same listener
            // serves every row.
            row = LayoutInflater.from(context).inflate(R.layout.row_user_discovery, parent, false);
            ((LinkableTextView) row.findViewById(R.id.txtText)).setLinkableTextViewListener(linkListener);
        }
        User user = items.get(position).getUser();
        UsersAdapter.bindPicture(context, (ImageView) row.findViewById(R.id.imgThumbnail), user);
        LinkableTextView name = (LinkableTextView) row.findViewById(R.id.txtText);
        // reset runs before the new user and template are set, because the row may still hold
        // another user.
        name.reset();
        name.setUser(user);
        name.setTemplate(R.string.user_discovery_name);

        FollowButton follow = (FollowButton) row.findViewById(R.id.btnFollow);
        follow.setUserProfile(user);
        follow.setFollowingStatus(user.getFollowStatus());
        follow.setOnFollowingStateChangedListener(followListener);

        List<StreamEntity> contents = items.get(position).getContents();
        for (int i = 0; i < THUMBNAILS.length; i++) {
            StreamEntityThumbnail thumbnail = (StreamEntityThumbnail) row.findViewById(THUMBNAILS[i]);
            // Every slot starts from the placeholder, whether or not a post fills it.
            thumbnail.setImageResource(R.drawable.activity_tab_camera_placeholder);
            // With two posts, slots 0 and 1 are visible and slot 2 is INVISIBLE, which keeps its
            // space in the layout.
            thumbnail.setVisibility(i < contents.size() ? View.VISIBLE : View.INVISIBLE);
            thumbnail.setOnThumbnailClickListener(thumbnailListener);
            // Slots without a post get a null entity; contents itself must not be null, since its
            // size is read.
            thumbnail.setStreamEntity(i < contents.size() ? contents.get(i) : null);
        }
        return row;
    }
}
