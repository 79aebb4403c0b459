/*
 * Shows a paged, pull-to-refresh list of users to discover, with follow and unfollow handled
 * through this fragment. onCreateView wires the list, the error layout and the refresh and
 * fetch-more listeners, then starts the first load if the fragment is visible. loadUsers sends one
 * page request with this fragment as the callback. onSuccess appends the users and stores the next
 * cursor, and onError shows either a footer error or the full error layout. The fields nextPage,
 * loading, refreshLayout and adapter are package-visible so that the refresh and fetch-more
 * listeners can drive paging.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.adapter.UserDiscoveryAdapter;
import syvivel.labs.crave.customviews.ErrorLayout;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.FollowListener;
import syvivel.labs.crave.customviews.LinkClickListener;
import syvivel.labs.crave.customviews.StreamListView;
import syvivel.labs.crave.customviews.TextListener;
import syvivel.labs.crave.entities.FeedResponse;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.network.callbacks.FollowingListResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.analytics.UserDiscoveryRequest;

public class UserDiscoveryFragment extends BaseFragment implements
		FollowListener, LinkClickListener, TextListener, ResponseCallback {

	/**
	 * Cursor for the next page request: null restarts at page "1", and onSuccess stores an empty
	 * string when the response has no next page.
	 */
	String nextPage;
	private View rootView;
	private Context context;
	/**
	 * Set while a page request is pending and cleared by both onSuccess and onError;
	 * RefreshListener2 reads it to avoid clearing items mid-request.
	 */
	boolean loading = false;
	SwipeRefreshLayout refreshLayout;
	UserDiscoveryAdapter adapter;
	private StreamListView listView;
	private List<FeedResponse> users;
	private ErrorLayout errorLayout;

	public static UserDiscoveryFragment newInstance() {
		return new UserDiscoveryFragment();
	}

	/**
	 * Sends at most one request at a time. For example, after a refresh nextPage is null, so the
	 * request asks for page "1"; a second call before the reply is ignored.
	 */
	final void loadUsers() {
		if (nextPage == null)
			nextPage = "1";
		// an empty page marks the end of the list
		if (nextPage == "") {
			refreshLayout.setRefreshing(false);
			return;
		}

		if (!loading) {
			loading = true;
			listView.setFetching(true);

			requestData(UserDiscoveryRequest.create(nextPage), this);
		}
	}

	@Override
	protected void onBecameVisible() {
		loadUsers();
	}

	protected void showError() {
		errorLayout.setVisibility(View.VISIBLE);
	}

	protected void hideError() {
		errorLayout.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_discovery_user, null);
		context = rootView.getContext();

		listView = (StreamListView) rootView
				.findViewById(R.id.lstUserDiscovery);
		errorLayout = (ErrorLayout) rootView.findViewById(R.id.errorLayout);
		// The error layout starts hidden, and only onError shows it.
		hideError();

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipeRefreshLayout);
		users = new ArrayList<>();
		refreshLayout.setOnRefreshListener(new RefreshListener2(this));
		adapter = new UserDiscoveryAdapter(context, users, this, this, this);
		listView.setAdapter(adapter);
		listView.setFetchMoreItemsListener(new FetchMoreListener2(this));
		// When the fragment is not yet visible, markPendingVisible is called instead, and no
		// request is sent here.
		if (isVisibleToUser()) {
			onBecameVisible();
		} else {
			markPendingVisible();
		}

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onError(Exception e) {
		com.soundcloud.android.crop.Log.e("UserDiscoveryFragment", "Error: ", e);
		refreshLayout.setRefreshing(false);
		loading = false;
		// If items are already listed, the error goes to the list footer and the fetching flag is
		// left unchanged; with an empty list, the full error layout is shown and fetching is
		// turned off.
		if (adapter.getCount() > 0) {
			listView.showFooterError();
		} else {
			showError();
			listView.setFetching(false);
		}
	}

	@Override
	public void onObjectClick(Object entity) {

	}

	@Override
	public void onText(String text) {
		setFlag(text, false);
	}

	@Override
	public void onUrlClick(String url, String id) {
		trackEvent(id);
	}

	@Override
	public void onUserListClick(String userName, UserListType type) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		hideError();
		refreshLayout.setRefreshing(false);
		loading = false;
		listView.setFetching(false);
		FollowingListResponse followingListResponse = new FollowingListResponse(
				response);
		// A missing next page is stored as the empty string rather than null, so later loadUsers
		// calls stop instead of restarting at page "1".
		nextPage = followingListResponse.getNextPage();
		if (nextPage == null)
			nextPage = "";

		// The users are appended; only a refresh clears the adapter beforehand.
		adapter.addItems(followingListResponse.getUsers());
	}

	@Override
	public void onFollow(FollowButton followButton, User user) {
		followUser(followButton, user);
	}

	@Override
	public void onUnfollow(FollowButton followButton, User user) {
		unfollowUser(followButton, user);
	}

}
