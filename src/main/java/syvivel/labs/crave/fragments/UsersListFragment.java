/*
 * Shows a paged, pull-to-refresh list of users for one list kind, such as followers, likers or
 * blocked users. onCreate reads the arguments before onCreateView builds the views, picks the
 * adapter and requests the first page. loadPage, canFetchPage and UsersPageCallback share the
 * loading flag and the page token: null means start at page one, a number string means fetch that
 * page, and an empty string means there are no more pages. Follow, block and unblock actions from
 * the rows go to the server, and block results are confirmed in dialogs.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog.Builder;
import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import syvivel.labs.crave.activities.UserProfileActivity;
import syvivel.labs.crave.adapter.BlockedUsersAdapter;
import syvivel.labs.crave.adapter.UserItemListener;
import syvivel.labs.crave.adapter.UsersAdapter;
import syvivel.labs.crave.customviews.BlockButton;
import syvivel.labs.crave.customviews.BlockButtonListener;
import syvivel.labs.crave.customviews.ErrorLayout;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.FollowListener;
import syvivel.labs.crave.customviews.StreamListView;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.entities.UserList;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.BlockListRequest;
import syvivel.labs.crave.network.analytics.BlockUserRequest;
import syvivel.labs.crave.network.analytics.ContentCommentersRequest;
import syvivel.labs.crave.network.analytics.ContentLikersRequest;
import syvivel.labs.crave.network.analytics.ContentRepostersRequest;
import syvivel.labs.crave.network.analytics.FollowersRequest;
import syvivel.labs.crave.network.analytics.FollowingsRequest;
import syvivel.labs.crave.network.analytics.PollVotersRequest;
import syvivel.labs.crave.network.analytics.QuizParticipantsRequest;
import syvivel.labs.crave.network.analytics.UnblockUserRequest;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.FollowingUsersResponse;

public class UsersListFragment extends BaseFragment implements UserItemListener, FollowListener, BlockButtonListener {

    protected Context context;

    /**
     * Set when a fetch starts and cleared by UsersPageCallback's success handler or by an empty
     * page; loadPage sends no request while it is set.
     */
    protected boolean loading;

    protected StreamListView listView;

    protected UsersAdapter adapter;

    /**
     * Rows shown by the adapter. Page callbacks append to this list and refresh clears it, and
     * both changes are announced with notifyDataSetChanged.
     */
    protected List<User> users;

    /**
     * Next-page token: null before the first fetch or after a refresh, a decimal string for a page
     * still to fetch, and empty once the server has reported no next page.
     */
    protected String page;

    private View rootView;

    /**
     * Last parsed page response, which getPageUsers reads.
     */
    private FollowingUsersResponse pageResponse;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Subject of the list, passed to every request builder except the blocked-list one.
     */
    private String meta;
    /**
     * Only the REPOSTERS request uses this value.
     */
    private String filter;
    private syvivel.labs.crave.fragments.UserListType listType;

    ErrorLayout errorLayout;

    TextView notContentMessage;

    /**
     * Rejects a null meta or list type with IllegalStateException before building the arguments;
     * filter may be null. The list type is stored as its ordinal, so FOLLOWERS is stored as 1.
     */
    public static UsersListFragment newInstance(syvivel.labs.crave.fragments.UserListType userListType, String meta, String filter) {
        UsersListFragment fragment = new UsersListFragment();
        Bundle args = new Bundle();
        if (meta == null || userListType == null) {
            throw new IllegalStateException("Meta and list type should not be null.");
        }
        args.putString("meta", meta);
        args.putInt("list_type", userListType.ordinal());
        args.putString("filter", filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTrackingName() {
        return getString(R.string.search_title_users);
    }

    /**
     * Missing values fall back to empty strings and ordinal 0, which is FOLLOWING. Because
     * Bundle.getString with a default also returns the default for a stored null, a null filter
     * comes back as an empty string.
     */
    protected void readArguments() {
        meta = getArguments().getString("meta", "");
        filter = getArguments().getString("filter", "");
        listType = syvivel.labs.crave.fragments.UserListType.values()[getArguments().getInt("list_type", 0)];
    }

    /**
     * Sets loading, turns a null page into "1" and reports whether a request should go out. An
     * empty page means the last page is already loaded, so loading is cleared and it returns
     * false. Pages above 1 show the list's fetching footer: page "3" returns true with the footer
     * shown, and page "1" returns true without it. Integer.valueOf throws if a non-empty token is
     * not a decimal number.
     */
    protected boolean canFetchPage() {
        loading = true;
        if (page == null) {
            page = "1";
        }

        if ("".equals(page)) {
            loading = false;
        } else {
            if (page != null && !"".equals(page) && Integer.valueOf(page) > 1) {
                listView.setFetching(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Because of short-circuit evaluation, canFetchPage, which sets loading, only runs when no
     * fetch is already in flight.
     */
    protected void loadPage() {
        if (!loading && canFetchPage()) {
            requestData(createListRequest(), new UsersPageCallback(this));
        }
    }

    protected void showEmptyMessage() {
        notContentMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null until a page has been parsed, or when the parsed response holds no user list.
     */
    protected UserList getPageUsers() {
        if (pageResponse == null || pageResponse.getUsers() == null) {
            return null;
        }
        return pageResponse.getUsers();
    }

    /**
     * Chooses the request builder for the current page from the list type. SEARCH has no case, so
     * for that type it returns null. Only REPOSTERS passes the filter, and BLOCKED passes only the
     * page.
     */
    protected RequestBuilder createListRequest() {
        RequestBuilder request = null;
        switch (listType) {
            case FOLLOWING:
                request = FollowingsRequest.create(meta, page);
                break;
            case FOLLOWERS:
                request = FollowersRequest.create(meta, page);
                break;
            case COMMENTERS:
                request = ContentCommentersRequest.create(meta, page);
                break;
            case REPOSTERS:
                request = ContentRepostersRequest.create(meta, page, filter);
                break;
            case LIKERS:
                request = ContentLikersRequest.create(meta, page);
                break;
            case VOTERS:
                request = PollVotersRequest.create(meta, page);
                break;
            case ANSWERS:
                request = QuizParticipantsRequest.create(meta, page);
                break;
            case BLOCKED:
                request = BlockListRequest.create(page);
                break;
        }
        return request;
    }

    protected void showError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on readArguments having run in onCreate, because listType decides the adapter and the
     * empty-list text. Blocked lists get the blocked-users adapter with this fragment as both its
     * item listener and its block listener. Other lists get the plain adapter with this fragment
     * as its follow listener. The first page is requested before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_users_list, null);
        context = rootView.getContext();
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(new UsersListRefreshListener(this));

        errorLayout = (ErrorLayout) rootView.findViewById(R.id.errorLayout);
        errorLayout.setVisibility(View.GONE);
        notContentMessage = (TextView) rootView.findViewById(R.id.notContentMessage);
        listView = (StreamListView) rootView.findViewById(R.id.lstUsers);
        errorLayout = (ErrorLayout) rootView.findViewById(R.id.errorLayout);
        // A new list each time the view is built; it is handed to the adapter, so rows appended
        // later appear once the adapter is notified.
        users = new ArrayList<>();

        if (listType != null && listType.equals(syvivel.labs.crave.fragments.UserListType.BLOCKED)) {
            notContentMessage.setText(R.string.no_blocked_users);
            adapter = new BlockedUsersAdapter(context, users, this, this);
        } else {
            adapter = new UsersAdapter(context, users, this);
            adapter.setFollowListener(this);
        }
        listView.setAdapter(adapter);
        listView.setFetchMoreItemsListener(new LoadMoreListener(this));

        loadPage();
        return rootView;
    }

    /**
     * Parses every page as a FollowingUsersResponse, whatever the list type, and keeps it so
     * getPageUsers can read the users from it.
     */
    protected ApiResponse parsePageResponse(JSONObject response) {
        pageResponse = new FollowingUsersResponse(response);
        return pageResponse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here sets listType and meta before onCreateView builds the adapter
        // and the first request.
        readArguments();
    }

    /**
     * Sends an authenticated block request for the row's user, with false as the second argument.
     * Only a success updates the button and opens the confirmation dialog.
     */
    @Override
    public void onAccept(BlockButton blockButton, User user) {
        BlockUserRequest blockUserRequest = BlockUserRequest.create(user.getUsername(), false);
        blockUserRequest.setAuthenticated(true);
        requestData(blockUserRequest, new BlockSuccessCallback(this, blockButton, user));
    }

    @Override
    public void onFollow(FollowButton followButton, User user) {
        followUser(followButton, user);
    }

    /**
     * Opens that user's profile with username, full name and picture; a null user or a null intent
     * is ignored.
     */
    @Override
    public void onUserClick(User user) {

        if (user != null) {
            Intent intent = UserProfileActivity.createIntent(getActivity(), user.getUsername(), user.getFullName(), user.getPicture());
            if (intent != null) {
                 startActivity(intent);
                return;
            }
        }
    }

    /**
     * Sends an authenticated unblock request for the row's user; a success flips the row's button
     * back and shows the confirmation dialog.
     */
    @Override
    public void onReject(BlockButton blockButton, User user) {
        UnblockUserRequest unblockUserRequest = UnblockUserRequest.create(user.getUsername());
        unblockUserRequest.setAuthenticated(true);
        requestData(unblockUserRequest, new UnblockSuccessCallback(this, blockButton, user));
    }

    @Override
    public void onUnfollow(FollowButton followButton, User user) {
        unfollowUser(followButton, user);
    }

    /**
     * String.replace fills every "%s" in the message with the user's full name, without any format
     * parsing.
     */
    void showBlockSuccess(User user) {
        Builder builder = new Builder(getContext());
        builder.content(getString(R.string.block_message_success).replace("%s", user.getFullName()));
        builder.title(R.string.block_title_success);
        builder.positiveText(R.string.menu_ok);
        builder.callback(new BlockSuccessDialogCallback(this));
        builder.show();
    }

    /**
     * Fills the unblock message the same way, replacing every "%s" with the user's full name.
     */
    void showUnblockSuccess(User user) {
        Builder builder = new Builder(getContext());
        builder.content(getString(R.string.unblock_success_message).replace("%s", user.getFullName()));
        builder.title(R.string.unblock_success_title);
        builder.positiveText(R.string.menu_ok);
        builder.callback(new UnblockSuccessDialogCallback(this));
        builder.show();
    }
}
