/*
 * Base for fragments that reach their host activity through two optional interfaces captured in
 * onAttach. Each helper first runs checkAttached, so a call made while no ProfileActionListener is
 * attached does nothing; only requestData also reports that case to its callback as an error. It
 * also tracks user visibility: markPendingVisible arms a one-shot flag that the next
 * setUserVisibleHint(true) consumes by calling onBecameVisible.
 */
package syvivel.labs.crave.fragments;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.listeners.ProfileActionListener;
import syvivel.labs.crave.listeners2.NavigationHost;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Implements methods to allow communication between fragment and activity.
 * Fragments that need to interact with the parent Activity should extend from this fragment and NOT
 * from android.support.v4.app.DialogFragment.
 */
public class BaseFragment extends DialogFragment {

    /**
     * Null until onAttach sees a ProfileActionListener host; subclasses such as ChatFragment set
     * it back to null in onDestroy.
     */
    ProfileActionListener activityServices;
    private NavigationHost navigationHost;
    private boolean pendingVisible = false;

    /**
     * Returns false when activityServices is null and then, if a callback is given, calls its
     * onError with a "not attached to activity" exception; with a null callback the failure is
     * silent.
     */
    private boolean checkAttached(ResponseCallback callback) {
        boolean result = true;
        if (activityServices == null) {
            result = false;
            if (callback != null) {
                callback.onError(new Exception("not attached to activity"));
            }
        }
        return result;
    }

    public String getTrackingName() {
        return null;
    }

    public void markPendingVisible() {
        pendingVisible = true;
    }

    /**
     * Hook for subclasses, run at most once per markPendingVisible call.
     */
    protected void onBecameVisible() {
    }

    public ProfileActionListener getActivityServices() {
        return activityServices;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host may implement either interface, both or neither; a field whose interface is
        // missing keeps its current value.
        if (activity instanceof ProfileActionListener) {
            this.activityServices = (ProfileActionListener) activity;
        }
        if (activity instanceof NavigationHost) {
            this.navigationHost = (NavigationHost) activity;
        }
    }

    protected void runWithServices(String term, UserListType type, String term2) {
        if (checkAttached(null)) {
            activityServices.openUsersList(term, type, term2);
        }
    }

    protected void setFlag(String term, boolean term1) {
        if (checkAttached(null)) {
            activityServices.openPostView(term, term1, false);
        }
    }

    public void requestData(RequestBuilder builder, ResponseCallback callback) {
        if (checkAttached(callback)) {
            activityServices.sendRequest(builder, callback);
        }
    }

    protected void followUser(FollowButton button, User userId) {
        if (checkAttached(null)) {
            activityServices.followUser(button, userId);
        }
    }

    protected void unfollowUser(FollowButton button, User userId) {
        if (checkAttached(null)) {
            activityServices.unfollowUser(button, userId);
        }
    }

    protected void trackEvent(String s) {
        if (checkAttached(null)) {
            activityServices.openUserProfile(s);
        }
    }

    public void setQuery(String query) {
    }

    public boolean isVisibleToUser() {
        return visible;
    }

    private boolean visible;

    /**
     * Stores the hint for isVisibleToUser. When a markPendingVisible call is pending and the
     * fragment becomes visible, it clears the flag before calling onBecameVisible, so the hook
     * fires once.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        Log.d("Visibility", toString() + " --> " + visible);
        this.visible = visible;
        if (this.visible && pendingVisible) {
            pendingVisible = false;
            onBecameVisible();
        }
    }
}
