package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;

import syvivel.labs.crave.adapter.NotificationAdapter;
import syvivel.labs.crave.adapter.NotificationMode;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.FollowListener;
import syvivel.labs.crave.customviews.LinkClickListener;
import syvivel.labs.crave.customviews.StreamListView;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.ActivityYouRequest;
import syvivel.labs.crave.network.analytics.FollowingRequest;
import syvivel.labs.crave.network.analytics.MyActivityRequest;

/**
 * Notification feed of one ActivityTab, loaded page by page. nextPage is the page cursor: null
 * asks for the first page and "" means no pages are left. username is the user whose own activity
 * the ME tab shows.
 */
public class ActivityFragment extends BaseFragment implements LinkClickListener, FollowListener {

    String username;
    String nextPage;
    NotificationAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    StreamListView listView;
    private ActivityTab tab;

    public static ActivityFragment newInstance(ActivityTab tab, String title) {
        return newInstance(tab, title, null);
    }

    public static ActivityFragment newInstance(ActivityTab tab, String title, String username) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab.ordinal());
        args.putString("title", title);
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The tab title, shown by the pager's tab strip.
     */
    @Override
    public String getTrackingName() {
        return getArguments().getString("title");
    }

    /**
     * Sends nothing once the last page was loaded, or for ME without a username.
     */
    final void fetchItems() {
        if ("".equals(nextPage)) {
            listView.showNoMoreItems();
            return;
        }
        RequestBuilder request;
        switch (tab) {
            case FOLLOWING:
                request = FollowingRequest.create(nextPage);
                break;
            case YOU:
                request = ActivityYouRequest.create(nextPage);
                break;
            default:
                request = MyActivityRequest.create(nextPage, username);
                break;
        }
        if (request != null) {
            listView.setFetching(true);
            requestData(request, new FeedResponseCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tab = ActivityTab.values()[getArguments().getInt("tab")];
        username = getArguments().getString("username");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity, null);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new ProfileRefreshListener(this));
        listView = (StreamListView) rootView.findViewById(R.id.listView);

        // YOU groups many users acting on one item; the other tabs group one user's actions.
        NotificationMode mode = tab == ActivityTab.YOU ? NotificationMode.CONTENT : NotificationMode.USER;
        adapter = new NotificationAdapter(rootView.getContext(), mode, new ArrayList<>(), this, this);
        adapter.setNotificationClickListener(new ActivityItemActionListener(this));
        listView.setAdapter(adapter);
        listView.setFetchMoreItemsListener(new FragmentRetryListener(this));

        nextPage = null;
        fetchItems();
        return rootView;
    }

    @Override
    public void onUrlClick(String url, String username) {
        trackEvent(username);
    }

    @Override
    public void onUserListClick(String id, UserListType type) {
        runWithServices(id, type, null);
    }

    /**
     * The linked object is the id of the content that the notification names.
     */
    @Override
    public void onObjectClick(Object item) {
        if (item != null) {
            setFlag(item.toString(), false);
        }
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
