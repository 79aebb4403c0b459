/*
 * Backs a list of users, one row each with full name, username, picture and follow button. The
 * adapter is itself the click listener of every row: getView stores the bound User in the row's
 * tag and onClick reads it back for the UserItemListener. bindPicture is static and also binds
 * pictures in UserDiscoveryAdapter. bindButton is protected so a subclass can change the row's
 * buttons. The follow listener is set after construction and reaches only rows bound after that
 * call.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.FollowListener;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.util.Helpers;

/**
 * Rows of users with their picture, name and a follow button; a tap on a row opens the user.
 */
public class UsersAdapter extends BaseAdapter implements View.OnClickListener {
    protected final Context context;
    private final List<User> users;
    private final UserItemListener listener;
    /**
     * Not final: null until setFollowListener is called, so earlier rows get a null follow
     * listener.
     */
    private FollowListener followListener;

    public UsersAdapter(Context context, List<User> users, UserItemListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public User getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.row_user, parent, false);
            // One listener for all rows; which user was tapped comes from the tag set on each
            // bind.
            row.setOnClickListener(this);
        }
        User user = users.get(position);
        // Set on every bind, not only on inflation, so a recycled row reports its current user.
        row.setTag(user);
        ((TextView) row.findViewById(R.id.txtName)).setText(user.getFullName());
        ((TextView) row.findViewById(R.id.txtUsername)).setText(user.getUsername());
        bindPicture(context, (ImageView) row.findViewById(R.id.imgThumbnail), user);
        bindButton(row, user);
        return row;
    }

    /** Shows the user's picture, or the placeholder while it loads or when there is none. */
    static void bindPicture(Context context, ImageView picture, User user) {
        // Cancelling first stops a load started for the row's previous user from finishing into
        // this view.
        Picasso.with(context).cancelRequest(picture);
        picture.setImageResource(R.drawable.general_male_placeholder);
        // A null or empty picture URL leaves the placeholder in place.
        if (!TextUtils.isEmpty(user.getPicture())) {
            Picasso.with(context).load(user.getPicture()).fit().centerCrop()
                    .transform(Helpers.createThumbnailTransform(context))
                    .placeholder(R.drawable.general_male_placeholder).into(picture);
        }
    }

    /** Shows the row's follow button; the block button stays hidden. */
    protected void bindButton(View row, User user) {
        // GONE rather than INVISIBLE, so the hidden block button takes no room in the row.
        row.findViewById(R.id.btnBlock).setVisibility(View.GONE);
        FollowButton follow = (FollowButton) row.findViewById(R.id.btnFollow);
        follow.setVisibility(View.VISIBLE);
        follow.setUserProfile(user);
        follow.setFollowingStatus(user.getFollowStatus());
        follow.setOnFollowingStateChangedListener(followListener);
    }

    @Override
    public void onClick(View row) {
        // Taps are ignored when no UserItemListener was given.
        if (listener != null) {
            listener.onUserClick((User) row.getTag());
        }
    }
}
