/*
 * A card header row for activity items that adds an inflated layout holding a thumbnail, linkable
 * text and a follow button. Callers then either bind that button to a user or hide it.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.entities.User;

public class ActivityFollowRow extends CardHeaderView {

    private FollowButton followButton;

    public ActivityFollowRow(Context context) {
        super(context);

        // Runs the overridden setup so that the thumbnail, header text and follow button fields
        // point into this row's own inflated layout.
        setupThumbnail();
    }

    @Override
    protected void setupThumbnail() {

        super.setupThumbnail();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The layout is inflated with a null parent, so it is attached only by the addView call
        // below.
        View layout = inflater.inflate(R.layout.row_activity_follow, null);

        thumbnail = (ImageView) layout.findViewById(R.id.imgThumbnail);
        headerText = (LinkableTextView) layout.findViewById(R.id.txtText);
        followButton = (FollowButton) layout.findViewById(R.id.btnFollow);

        addView(layout);
    }

    /**
     * Shows the button and seeds it with the user and their current follow status; later follow
     * state changes go to the given listener.
     */
    public void bindFollow(FollowListener listener, User userProfile) {

        followButton.setVisibility(VISIBLE);

        followButton.setUserProfile(userProfile);
        followButton.setFollowingStatus(userProfile.getFollowStatus());
        followButton.setOnFollowingStateChangedListener(listener);
    }

    public void hideFollow() {

        followButton.setVisibility(GONE);
    }
}
