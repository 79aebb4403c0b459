/*
 * Displays a user profile: a header with name, avatar, cover, counts and follow or menu controls,
 * above a paged list of that user's posts. The self argument picks both the header layout and the
 * item store: EntityRegistry's shared ordered id list for the signed-in user's own profile, or a
 * local list otherwise. loadUser shows a cached profile at once and then requests a fresh one,
 * while loadItems pages posts using the adapter's selected value as the page cursor. Block and
 * unblock go through confirmation dialogs whose callbacks call back into setBlocked and
 * unblockUser. Most post actions are forwarded to the stream services or to a
 * PostActionsController.
 */
package syvivel.labs.crave.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.actions.PostActionsController;
import syvivel.labs.crave.adapter.CardsAdapter;
import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.FollowListener;
import syvivel.labs.crave.customviews.ProfileMenuView;
import syvivel.labs.crave.customviews.StreamListView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Repost;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.listeners3.EntityActionCallbacks;
import syvivel.labs.crave.network.analytics.BlockUserRequest;
import syvivel.labs.crave.network.analytics.ProfilePageRequest;
import syvivel.labs.crave.network.analytics.ProfileRequest;
import syvivel.labs.crave.network.analytics.UnblockUserRequest;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;

public class UserProfileFragment extends BaseStreamFragment implements
		EntityListener, FollowListener, AccountCallback, EntityActionCallbacks {

	/**
	 * Arguments for the signed-in user's own profile. No user name is stored, because
	 * inflateSelfHeader takes it from the session; the cursor starts null so paging begins at the
	 * first page, and fullscreen is absent, so it reads as false.
	 */
	public static UserProfileFragment newInstance() {
		UserProfileFragment userProfileFragment = new UserProfileFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("self", true);
		bundle.putStringArrayList("items", new ArrayList<String>());
		bundle.putString("page", null);
		userProfileFragment.setArguments(bundle);
		return userProfileFragment;
	}

	private static final String TAG = "UserProfileFragment";
	private static final String SELF = "self";
	private static final String FULL_SCREEN = "fullscreen";
	private static final String ITEMS = "items";
	private static final String PAGE = "page";
	private static final String FULL_NAME = "fullName";
	private static final String USER_NAME = "userName";
	private static final String PICTURE_URL = "pictureUrl";

	View rootView;
	private RelativeLayout followingLayout;
	private RelativeLayout followersLayout;
	private RelativeLayout activitiesLayout;
	private ImageView backButton;
	private TextView followersCount;
	private TextView followingCount;
	private TextView activitiesCount;
	private TextView fullNameText;
	private TextView oneLinerText;
	private ImageView userImage;
	private ImageView coverImage;
	private ImageView verifiedIcon;
	private LinearLayout noContentLayout;
	public ProfileMenuView menuView;
	FollowButton followButton;
	/**
	 * Name used for profile and page requests. It is set while the header is inflated, from the
	 * session for one's own profile or from the arguments otherwise.
	 */
	String userName;
	private TextView noContentText, txtBtnEdit;
	private View headerView;
	StreamListView listView;

	private PostActionsController helper;
	SwipeRefreshLayout refreshLayout;

	/**
	 * Item id store for other users' profiles. getItems returns EntityRegistry's list instead when
	 * self is set.
	 */
	private List<String> items;
	CardsAdapter adapter;
	/**
	 * Chooses which empty-state view showNoContentAction reveals.
	 */
	private boolean fullscreen = false;
	private boolean self = false;
	/**
	 * The profile being shown. loadUser fills it from the registry cache, and bindUser and
	 * updateStats do nothing while it is null.
	 */
	User user;

	/**
	 * Arguments for another user's profile, opened full screen. The passed name and picture fill
	 * the header before the profile request returns.
	 */
	public static UserProfileFragment newInstance(String userName,
			String fullName, String pictureUrl) {
		UserProfileFragment userProfileFragment = new UserProfileFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(SELF, false);
		bundle.putString(FULL_NAME, fullName);
		bundle.putString(USER_NAME, userName);
		bundle.putBoolean(FULL_SCREEN, true);
		bundle.putString(PICTURE_URL, pictureUrl);
		bundle.putStringArrayList(ITEMS, new ArrayList<String>());
		bundle.putString(PAGE, null);
		userProfileFragment.setArguments(bundle);
		return userProfileFragment;
	}

	/**
	 * Looks up the header's views inside headerView, so headerView must be inflated first; both
	 * inflate methods do that before calling here. The three count areas open the activity,
	 * following and followers lists.
	 */
	private void bindHeaderViews() {

		followersCount = (TextView) headerView
				.findViewById(R.id.txtFollowers);
		followingCount = (TextView) headerView
				.findViewById(R.id.txtFollowing);
		activitiesCount = (TextView) headerView
				.findViewById(R.id.txtActivities);
		fullNameText = (TextView) headerView.findViewById(R.id.txtFullName);
		oneLinerText = (TextView) headerView.findViewById(R.id.txtOneLiner);
		userImage = (ImageView) headerView.findViewById(R.id.imgUser);
		verifiedIcon = (ImageView) headerView.findViewById(R.id.imgIcon);
		coverImage = (ImageView) headerView.findViewById(R.id.imgCover);
		followersLayout = (RelativeLayout) headerView
				.findViewById(R.id.followersLayout);
		followingLayout = (RelativeLayout) headerView
				.findViewById(R.id.followingLayout);
		activitiesLayout = (RelativeLayout) headerView
				.findViewById(R.id.activitiesLayout);

		activitiesLayout.setOnClickListener(new OpenUserActivityClickListener(this));

		followingLayout.setOnClickListener(new OpenFollowingListClickListener(this));

		followersLayout.setOnClickListener(new OpenFollowersListClickListener(this));

	}

	/**
	 * Own-profile header: the name, cover and avatar come from the session right away, so the
	 * header is filled before any request returns.
	 */
	private void inflateSelfHeader(LayoutInflater inflater) {
		headerView = inflater.inflate(
				R.layout.profile_header_layout_self, null);
		bindHeaderViews();

		String fullName = CraveApplication.getSession().getFullName();
		fullNameText.setText(fullName);
		userName = CraveApplication.getSession().getUsername();
		loadCoverImage(CraveApplication.getSession().getCoverPhoto());
		loadAvatar(CraveApplication.getSession().getPicture());
		txtBtnEdit = (TextView) headerView
				.findViewById(R.id.btnEdit);

		txtBtnEdit.setOnClickListener(new EditProfileClickListener(this));

	}

	/**
	 * Header for another user. It adds back and menu buttons, fills the name and avatar from the
	 * arguments, and leaves the follow button for bindUser to configure once a profile is known.
	 */
	private void inflateOtherHeader(LayoutInflater inflater) {
		headerView = inflater.inflate(R.layout.profile_header_layout,
				null);
		backButton = (ImageView) headerView.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new FinishClickListener(this));

		menuView = (ProfileMenuView) headerView
				.findViewById(R.id.imgMenuDots);
		menuView.setProfileViewListener(new BlockActionListener(this));

		bindHeaderViews();

		String fullName = getArguments().getString(FULL_NAME);
		String userName = getArguments().getString(USER_NAME);
		String pictureUrl = getArguments().getString(PICTURE_URL);

		// Any exception while filling the name, user name or avatar is logged, and header setup
		// continues with the follow button lookup.
		try {
			fullNameText.setText(fullName);
			this.userName = userName;
			loadAvatar(pictureUrl);
		} catch (Exception e) {
			Log.e(TAG, "error:", e);
		}

		followButton = (FollowButton) headerView
				.findViewById(R.id.btnFollow);
	}

	/**
	 * Loads the cover through Picasso, cropped to fit. A null or empty URL loads the default cover
	 * drawable instead, and that drawable is also the error image. rootView must already be
	 * inflated, as onCreateView ensures before building the header.
	 */
	private void loadCoverImage(String url) {
		if (url != null && !"".equals(url)) {
			com.squareup.picasso.Picasso.with(rootView.getContext())
					.load(url).noFade()
					.fit().fit()
					.centerCrop()
					.error(R.drawable.profile_default_cover_bg).into(coverImage);

		} else {

			com.squareup.picasso.Picasso.with(rootView.getContext())
					.load(R.drawable.profile_default_cover_bg).noFade()
					.fit().fit()
					.centerCrop()
					.placeholder(R.drawable.profile_default_cover_bg)
					.error(R.drawable.profile_default_cover_bg).into(coverImage);

		}
	}

	/**
	 * Artists get three buttons, the artist message and UnblockDialogCallback. Everyone else gets
	 * confirm and cancel with BlockCallback, whose positive button calls setBlocked.
	 */
	void showBlockDialog(final User entity) {
		final com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(
				getActivity());
		dialog.title(R.string.menu_block_title);
		dialog.positiveColorRes(R.color.feed_pager_tab_background);
		dialog.negativeColorRes(R.color.feed_pager_tab_background);
		dialog.neutralColorRes(R.color.feed_pager_tab_background);
		int messageId = R.string.menu_block_message;
		if (CraveApplication.isArtist()) {
			dialog.positiveText(R.string.menu_block);
			dialog.neutralText(R.string.menu_cancel);
			dialog.negativeText(R.string.confirm_and_delete);
			messageId = R.string.menu_block_message_artist;
			dialog.callback(new UnblockDialogCallback(this, entity));

		} else {
			dialog.positiveText(R.string.menu_confirm);
			dialog.negativeText(R.string.menu_cancel);
			dialog.callback(new BlockCallback(this, entity));
		}

		// %s is swapped by plain text replacement, not formatting, with the user's full name
		// trimmed of surrounding spaces.
		dialog.content(getActivity().getString(messageId)
				.replace("%s", entity.getFullName().trim()));
		dialog.show();

	}

	/**
	 * BlockRequestCallback receives the result of the unblock request for this user's username.
	 */
	void unblockUser(User user) {
		requestData(UnblockUserRequest.create(user.getUsername()),
				new BlockRequestCallback(this, user));
	}

	/**
	 * The blocked flag goes both into the request and to BlockActionCallback, which receives the
	 * reply.
	 */
	void setBlocked(final User user, final boolean blocked) {
		requestData(BlockUserRequest.create(user.getUsername(), blocked),
				new BlockActionCallback(this, user, blocked));
	}

	/**
	 * Binds a cached profile from EntityRegistry at once, so the header shows data before the
	 * network answer, then requests the profile whether or not one was cached;
	 * ProfileFetchCallback handles the reply.
	 */
	private void loadUser(String username) {
		user = EntityRegistry.getProfile(username);
		if (user != null) {
			bindUser();
		}

		requestData(ProfileRequest.create(username), new ProfileFetchCallback(this));
	}

	/**
	 * For other users, this sets up the follow button with this fragment as its state listener.
	 * For one's own profile, it copies the cover and picture back into the session.
	 */
	final void bindUser() {
		if (user != null) {
			if (!self) {
				followButton.setUserProfile(user);
				followButton.setFollowingStatus(user.getFollowStatus());
				followButton.setOnFollowingStateChangedListener(this);
			}else{
				AuthSession authSession = CraveApplication.getSession();
				authSession.setCoverPhoto(user.getCoverPhoto());
				authSession.setPicture(user.getPicture());
			}

			// menuView is only found in the other-user header, so it stays null on one's own
			// profile. It is made visible for a profile that is neither the current user nor a
			// member.
			if (menuView != null) {
				menuView.setUserProfile(user);

				if (!CraveApplication.isCurrentUser(user) && !user.isMember())
					menuView.setVisibility(View.VISIBLE);
			}
			loadAvatar(user.getPicture());
			loadCoverImage(user.getCoverPhoto());

			// Members get the verified icon. For anyone else, the same view shows a red-tinted
			// block indicator, visible only while the user is blocked.
			if (user.isMember()) {
				verifiedIcon
						.setImageResource(R.drawable.profile_verafication_icon);
				verifiedIcon.setVisibility(View.VISIBLE);
			} else {
				int visibility;
				verifiedIcon.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
				verifiedIcon.setImageResource(R.drawable.general_post_source_indicators_side_menu_block);
				visibility = user.isBlocked() ? View.VISIBLE : View.GONE;
				verifiedIcon.setVisibility(visibility);
			}

			updateStats();
		}
	}

	/**
	 * A null or empty URL leaves the avatar untouched. Otherwise, the image is cropped, passed
	 * through the thumbnail transform, and shows the placeholder while loading or on error.
	 */
	private void loadAvatar(String imageUrl) {

		if (imageUrl != null && !"".equals(imageUrl)) {
			com.squareup.picasso.Picasso.with(rootView.getContext()).load(imageUrl)
					.centerCrop().fit().noFade()
					.transform(Helpers.createThumbnailTransform(rootView.getContext()))
					.placeholder(R.drawable.general_male_placeholder)
					.error(R.drawable.general_male_placeholder).into(userImage);

		}
	}

	/**
	 * The empty-state view appears only on one's own profile with no items. For example, another
	 * user's empty profile keeps it hidden.
	 */
	final void updateEmptyState() {
		if (getItems().size() < 1 && self) {
			showNoContentAction();
		} else {
			hideNoContent();
		}
	}

	/**
	 * Full screen shows only the message text. Otherwise, the layout with an action is shown and
	 * given ActionClickListener.
	 */
	private void showNoContentAction() {
		if (fullscreen) {
			noContentText.setVisibility(View.VISIBLE);
		} else {
			noContentLayout.setVisibility(View.VISIBLE);
			noContentLayout.setOnClickListener(new ActionClickListener(this));
		}
	}

	/**
	 * Nulls the cursor and empties the item list, so the next loadItems starts from the first
	 * page, then re-requests the profile.
	 */
	final void reloadFeed() {
		adapter.setSelected(null);
		getItems().clear();
		adapter.notifyDataSetChanged();
		loadUser(userName);
	}

	/**
	 * Requests the page named by the adapter's cursor, with ProfileListCallback handling the
	 * reply. A null cursor on one's own profile means a fresh start, so the shared registry id
	 * list is cleared first.
	 */
	final void loadItems() {
		listView.setFetching(true);
		// an empty page marks the end of the list
		if (adapter.getSelected() == "") {
			listView.setFetching(false);
			return;
		}
		if ((adapter.getSelected() == null) && self)
			EntityRegistry.getOrderedIds().clear();

		requestData(ProfilePageRequest.create(userName,
				adapter.getSelected()), new ProfileListCallback(this));
	}

	/**
	 * Shows the profile-load error dialog, and ExitDialogCallback handles its button.
	 */
	final void showLoadError() {
		Helpers.showThreeButtonDialog(rootView.getContext(), R.string.error_title_sorry, R.string.error_get_profile,
				R.string.error_ok, new ExitDialogCallback(this));
	}

	private void hideNoContent() {
		noContentText.setVisibility(View.GONE);
		noContentLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the unblock-success dialog with the user's full name in place of %s, and
	 * PlainDialogCallback handles its button.
	 */
	void checkAttached(User entity) {
		final com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(
				getContext());
		dialog.content(getString(R.string.unblock_success_message).replace("%s",
				entity.getFullName()));
		dialog.title(R.string.unblock_success_title);
		dialog.positiveText(R.string.menu_ok);
		dialog.callback(new PlainDialogCallback(this));

		dialog.show();

	}

	/**
	 * Asks yes or no before unblocking; UnblockCallback calls unblockUser on yes.
	 */
	void showUnblockDialog(final User user) {
		final com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(
				getContext());
		dialog.content(getResources().getString(R.string.unblock_message)
				.replace("%s", user.getFullName()));
		dialog.positiveText(R.string.menu_yes);
		dialog.negativeText(R.string.menu_no);
		dialog.callback(new UnblockCallback(this, user));
		dialog.show();

	}

	/**
	 * One's own profile shares EntityRegistry's ordered id list, so clearing or removing through
	 * this method changes that shared list. Other profiles use the items list created in
	 * onCreateView.
	 */
	final List<String> getItems() {
		return self ? EntityRegistry.getOrderedIds() : items;
	}

	/**
	 * deleteActivity picks the block-and-delete success message over the plain block message, and
	 * the given name replaces %s.
	 */
	void showBlockResult(String userName, boolean deleteActivity) {
		final com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(
				rootView.getContext());
		dialog.content(getString(
				deleteActivity ? R.string.block_and_delete_message_success : 
					R.string.block_message_success).replace("%s",
				userName));
		dialog.title(R.string.block_title_success);
		dialog.positiveText(R.string.menu_ok);
		dialog.callback(new EmptyDialogCallback(this));
		dialog.show();
	}

	/**
	 * The null check lets this run before onCreateView has set refreshLayout.
	 */
	final void stopRefreshing() {
		if (refreshLayout != null && refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * txtBtnEdit is only found in the self header, so self must match the header that was
	 * inflated.
	 */
	private void updateStats() {

		if (user != null) {
			if (self)
				txtBtnEdit.setVisibility(View.VISIBLE);
			followersCount.setText(user.getFollowers());
			followingCount.setText(user.getFollowing());
			activitiesCount.setText(String.valueOf(user.getActivity()));
			oneLinerText.setText(user.getBio());
			fullNameText.setText(user.getFullName());
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// self is read from the arguments in onCreate(Bundle) and must be set before this header choice.
		rootView = inflater.inflate(R.layout.fragment_userprofile, null);
		if (self) {
			inflateSelfHeader(inflater);
		} else {
			inflateOtherHeader(inflater);
		}

		// items must exist before getItems is handed to the adapter, because other users' profiles
		// use this list.
		items = new ArrayList<>();
		adapter = new CardsAdapter(rootView.getContext(), getItems(), this, this);

		// Restores the page cursor that onSaveInstanceState(Bundle) wrote into the arguments, so a recreated view
		// resumes paging.
		adapter.setSelected(getArguments().getString(PAGE));
		// A null restored cursor on one's own profile means starting over, so the shared id list
		// is emptied, as in loadItems.
		if ((adapter.getSelected() == null) && self)
			EntityRegistry.getOrderedIds().clear();

		noContentLayout = (LinearLayout) rootView
				.findViewById(R.id.noContentMessageWithAction);

		noContentText = (TextView) rootView
				.findViewById(R.id.noContentMessage);
		listView = (StreamListView) rootView
				.findViewById(R.id.listView);
		// The header is added as a non-selectable header row above the adapter's items.
		listView.addHeaderView(headerView, null, false);
		listView.setAdapter(adapter);
		listView.setFetchMoreItemsListener(new ProfileFetchMoreListener(this));

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setOnRefreshListener(new ContentRefreshListener(this));

		// userName stays null if neither the session nor the arguments supplied it, and then no
		// profile request is sent.
		if (userName != null)
			loadUser(userName);

		return rootView;
	}

	/**
	 * Reads self and fullscreen before onCreateView chooses the header; fullscreen falls back to
	 * false when the argument is absent.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new PostActionsController(this);
		self = getArguments().getBoolean(SELF);
		fullscreen = getArguments().getBoolean(FULL_SCREEN, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 10 with resultCode -1, which is Activity.RESULT_OK, clears the items and
		// reloads the profile; other results are ignored.
		if (requestCode == 10 && resultCode == -1) {
			reloadFeed();
		}
	}

	@Override
	public void openSection(String url, UserListType action) {
		getStreamServices().onUsersListRequested(url, action);
	}

	@Override
	public void submitVote(CollectionAdapter adapter, StreamEntity entity,
			Content content, String id) {
		getStreamServices().loadCollection(adapter, entity, content, id, this);
	}

	@Override
	public void onFollow(FollowButton followButton, User user) {
		followUser(followButton, user);
	}

	@Override
	public void videoOption(StreamEntity posts, Video video) {
		getStreamServices().onVideoOpened(posts, video);
	}

	@Override
	public void onPublished(StreamEntity entity) {
		// Drops the entity's id from the current item list and redraws. onEntityDeleted and
		// onEntityBlocked do the same.
		getItems().remove(entity.getEntityId());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setPosition(StreamEntity entity, int id) {
		getStreamServices().onVoteClicked(entity, id, this);
	}

	@Override
	public void setTag(StreamEntity entity, String id) {
		getStreamServices().onUserOpened(entity, id);
	}

	@Override
	public void reportOption(StreamEntity entity, Collab collab) {
		getStreamServices().onCollabOpened(entity, collab);
	}

	@Override
	public void actionOption(StreamEntity entity, Link link) {
		getStreamServices().onLinkOpened(entity, link);
	}

	@Override
	public void openOption(StreamEntity entity, LiveEvent liveEvent) {
		getStreamServices().onLiveEventOpened(entity, liveEvent);
	}

	@Override
	public void answerOption(StreamEntity entity, Media media) {
		getStreamServices().onMediaOpened(entity, media);
	}

	@Override
	public void onLikedChanged(StreamEntity entity, boolean checked) {
		helper.toggleLike(entity, checked);
	}

	@Override
	public void onUserListRequested(String id, UserListType action) {
		helper.showUsers(rootView.getContext(), id, action);
	}

	@Override
	public void onUnfollow(FollowButton followButton, User user) {
		unfollowUser(followButton, user);
	}

	@Override
	public void onEntityDeleted(StreamEntity entity) {
		getItems().remove(entity.getEntityId());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRepostedChanged(StreamEntity entity, boolean checked) {
		helper.toggleRepost(rootView.getContext(), entity, checked);
	}

	@Override
	public void onEntityBlocked(StreamEntity entity) {
		getItems().remove(entity.getEntityId());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onUpdated(StreamEntity entity) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFooterRefresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the cursor into the arguments rather than into outState, which is where
		// onCreateView reads it back when the view is recreated.
		getArguments().putString(PAGE, adapter.getSelected());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The empty state is re-evaluated and the list redrawn each time the fragment resumes.
		updateEmptyState();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onEdit(StreamEntity entity) {
		getStreamServices().openPost(entity);
	}

	@Override
	public void onShare(StreamEntity entity) {
		getStreamServices().openPostDetails(entity);
	}

	@Override
	public void onDelete(StreamEntity entity) {
		getStreamServices().onDeleteRequested(entity, this);
	}

	@Override
	public void onReport(StreamEntity entity) {
		getStreamServices().onActionRequested(entity, this);
	}

	@Override
	public void onPublish(StreamEntity entity) {
		getStreamServices().onPublishRequested(entity, this);
	}

	@Override
	public void onBlock(StreamEntity entity) {
		getStreamServices().onBlockRequested(entity, this);

	}

	@Override
	public void onView(StreamEntity entity) {
		getStreamServices().openUrl(entity);
	}

	@Override
	public void onColab(StreamEntity entity) {
		// Casts the entity's media to Repost, so media of any other type throws
		// ClassCastException.
		getStreamServices().onRepostOpened(entity,
				((Repost)entity.getMedia()));

	}

	@Override
	public void openEntityProfile(StreamEntity entity) {
		// Hands the entity's share link to the text-sharing helper, using the root view's context.
		Helpers.shareText(rootView.getContext(), entity.getShareLink());
	}

	@Override
	public void onVotersOpen() {
		getStreamServices().onVotersOpen();
	}

	@Override
	public void onAnswersOpen() {
		getStreamServices().onAnswersOpen();
	}

	@Override
	public void onPlay(StreamEntity entity) {
		getStreamServices().onPlay(entity);
	}

}
