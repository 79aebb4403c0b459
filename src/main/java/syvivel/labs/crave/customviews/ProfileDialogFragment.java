/*
 * A dialog fragment that shows a small profile card for one user. newInstance stores the id, name
 * and image URL, and onCreate builds a bordered, rounded image transform. onCreateView inflates
 * the card, shows the name and picture at once and starts a profile request. When the request
 * succeeds, ProfileLoadCallback stores the profile and calls checkAttached, which fills in the
 * counts, wires the follow button to this fragment and replaces the progress wheel with the stats.
 * If the request fails, the dialog is dismissed. Follow and unfollow taps on the button are passed
 * to the base fragment's follow helpers.
 */
package syvivel.labs.crave.customviews;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.fragments.BaseFragment;
import syvivel.labs.crave.network.analytics.ProfileRequest;

public class ProfileDialogFragment extends BaseFragment implements FollowListener {

    private String userId;
    private String fullName;
    private String imageUrl;

    /**
     * Package-visible so that the load callback can store the loaded profile; it is null until the
     * request succeeds.
     */
    User profile;

    private View rootView;

    private TextView followersView;
    private TextView followingView;
    private TextView activitiesView;

    private FollowButton followButton;
    private RelativeLayout statesLayout;

    private ProgressWheel progressWheel;

    private com.squareup.picasso.Transformation imageTransform;

    /**
     * The values go into plain fields, not into an arguments bundle. They are read in
     * onCreateView, so they must be set before the view is created.
     */
    public static ProfileDialogFragment newInstance(String userId, String fullName, String imageUrl) {

        ProfileDialogFragment fragment = new ProfileDialogFragment();

        fragment.setUserId(userId);
        fragment.setFullName(fullName);
        fragment.setImageUrl(imageUrl);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once each time the fragment is created, and applied to the user image in
        // onCreateView. It uses the card thumbnail stroke colour and width, with the thumbnail
        // size as the corner radius, and it is not oval.
        imageTransform = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
                .borderColor(getResources().getColor(R.color.cards_thumbnail_stroke_color))
                .borderWidth(getResources().getDimension(R.dimen.cards_header_thumbnail_stroke_width))
                .cornerRadius(getResources().getDimension(R.dimen.cards_header_thumbnail_size))
                .oval(false)
                .build();
    }

    @Override
    public void show(android.support.v4.app.FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // A window feature has to be requested before the dialog's content is set, so this call
        // comes first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.mini_profile_popup, null);

        TextView txtFullName = (TextView) rootView.findViewById(R.id.fullName);
        ImageView userImage = (ImageView) rootView.findViewById(R.id.userImage);

        followersView = (TextView) rootView.findViewById(R.id.txtFollowers);
        followingView = (TextView) rootView.findViewById(R.id.txtFollowing);
        activitiesView = (TextView) rootView.findViewById(R.id.txtActivities);
        followButton = (FollowButton) rootView.findViewById(R.id.followBtn);
        statesLayout = (RelativeLayout) rootView.findViewById(R.id.profileStatesLayout);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel);

        txtFullName.setText(fullName);

        // With a null or empty URL, no load starts and the image view keeps what the layout gives
        // it. Otherwise, the male placeholder shows while the image loads and if the load fails.
        if (!TextUtils.isEmpty(imageUrl)) {

            com.squareup.picasso.Picasso.with(rootView.getContext()).load(imageUrl).centerCrop().fit().noFade().transform(imageTransform).error(R.drawable.general_male_placeholder).placeholder(R.drawable.general_male_placeholder).into(userImage);
        }

        // A new request is sent each time the view is created, and its callback keeps a reference
        // to this fragment.
        ProfileRequest request = ProfileRequest.create(userId);

        requestData(request, new ProfileLoadCallback(this));

        return rootView;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Runs when the profile request succeeds. It sets the stats text and registers this fragment
     * as the follow button's listener before hiding the progress wheel and showing the stats
     * layout and the button.
     */
    void checkAttached(User profile) {

        followingView.setText(profile.getFollowing());
        followersView.setText(profile.getFollowers());
        activitiesView.setText(profile.getActivity());

        followButton.setUserProfile(profile);
        followButton.setFollowingStatus(profile.getFollowStatus());
        followButton.setOnFollowingStateChangedListener(this);

        progressWheel.setVisibility(View.GONE);
        statesLayout.setVisibility(View.VISIBLE);
        followButton.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the tapped button and the profile on to followUser from the base fragment.
     */
    @Override
    public void onFollow(FollowButton button, User profile) {
        followUser(button, profile);
    }

    /**
     * Passes the tapped button and the profile on to unfollowUser from the base fragment.
     */
    @Override
    public void onUnfollow(FollowButton button, User profile) {
        unfollowUser(button, profile);
    }
}
