/*
 * Base activity that gives every screen shared plumbing for server calls, runtime permissions,
 * navigation and full-screen overlays. Requests pass through sendRequest, which adds identity
 * headers and an optional user token and shows the loading cover for authenticated calls. It
 * routes each reply through PostActionErrorCallback back into handleResponse or
 * handleRequestError, which hide the cover again. Post actions such as voting, deleting,
 * reporting, blocking and publishing each build a request and pair it with a small callback class
 * from the same package, and those callbacks reach private helpers through the static accessors.
 * Permission requests keep their callbacks in a map keyed by request code until
 * onRequestPermissionsResult resolves them, and onCreate must run before any such request because
 * it creates that map.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.live.LiveBroadcasterActivity;
import syvivel.labs.crave.activities.live.LiveViewerActivity;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.listeners.ProfileActionListener;
import syvivel.labs.crave.listeners2.NavigationHost;
import syvivel.labs.crave.network.NetworkClient;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.BlockUserRequest;
import syvivel.labs.crave.network.analytics.ContentPrivacyRequest;
import syvivel.labs.crave.network.analytics.DeleteContentRequest;
import syvivel.labs.crave.network.analytics.FollowRequest;
import syvivel.labs.crave.network.analytics.PollVoteRequest;
import syvivel.labs.crave.network.analytics.QuizAnswerRequest;
import syvivel.labs.crave.network.analytics.ReportContentRequest;
import syvivel.labs.crave.network.analytics.UnfollowRequest;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.EntityRegistry;

public class BaseCraveActivity extends android.support.v4.app.FragmentActivity implements ProfileActionListener, NavigationHost
{
    /**
     * Static, so every instance shares it: onResume sets it, onPause clears it, and
     * isAnyScreenResumed reports the latest of those calls from any screen.
     */
    private static boolean resumed = false;
    /**
     * Read by PostActionErrorCallback, which shows each request exception in a dialog when this is
     * true.
     */
    static boolean debugMode = false;
    /**
     * Both covers are inflated on first use and then reused, being attached to or detached from
     * the content view as needed.
     */
    private View cover;
    private View loadingCover;
    /**
     * Maps a permission request code to the callback waiting for its result; an entry is added
     * when the system prompt is requested and removed when its result arrives.
     */
    private HashMap<Integer, TimerListener> pendingPermissionCallbacks;

    /**
     * The error goes to the caller's callback first, then the loading cover shown by sendRequest
     * is removed.
     */
    private void handleRequestError(Exception exception, ResponseCallback callback)
    {
        callback.onError(exception);
        hideLoadingCover();
    }

    private void showBlockDialog(String name, boolean blocked)
    {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        // The message is chosen by the blocked flag, and every literal %s in it is replaced with
        // the author's name.
        dialog.content(getString((blocked ? R.string.block_and_delete_message_success : R.string.block_message_success)).replace("%s", name));
        dialog.title(R.string.block_title_success);
        dialog.positiveText(R.string.menu_ok);
        dialog.callback(new StreamDismissListener(this));
        dialog.show();
    }

    private void handleResponse(JSONObject response, ResponseCallback callback)
    {
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.hasError())
        {
            // API error 1005 while a user is signed in restarts the app, and the caller's callback
            // is never called; any other API error still goes to onSuccess with the raw response,
            // so callbacks check hasError themselves.
            if (1005 == apiResponse.getError().getCode() && CraveApplication.getCurrentUser() != null)
            {
                restartApp();
            }
            else
            {
                callback.onSuccess(response);
            }
        }
        else
        {
            callback.onSuccess(response);
        }
        // Runs on every path, including the restart path.
        hideLoadingCover();
    }

    /**
     * These static forwarders let the callback classes in this package reach the private helpers
     * below.
     */
    static void showReportFailedDialog(BaseCraveActivity activity)
    {
        activity.showReportFailedDialog();
    }

    static void handleRequestError(BaseCraveActivity activity, Exception exception, ResponseCallback callback)
    {
        activity.handleRequestError(exception, callback);
    }

    static void showBlockDialog(BaseCraveActivity activity, String name, boolean blocked)
    {
        activity.showBlockDialog(name, blocked);
    }

    static void handleResponse(BaseCraveActivity activity, JSONObject response, ResponseCallback callback)
    {
        activity.handleResponse(response, callback);
    }

    static void removePostState(BaseCraveActivity activity, StreamEntity streamEntity)
    {
        activity.removePostState(streamEntity);
    }

    private void removePostState(StreamEntity streamEntity)
    {
        // Each registry collection is checked before removal, so a post absent from one of them is
        // skipped there; the id leaves the ordered list, the shared list and the item store.
        if (EntityRegistry.getOrderedIds().contains(streamEntity.getEntityId()))
        {
            EntityRegistry.getOrderedIds().remove(streamEntity.getEntityId());
        }
        if (EntityRegistry.getSharedIds().contains(streamEntity.getEntityId()))
        {
            EntityRegistry.getSharedIds().remove(streamEntity.getEntityId());
        }
        if (EntityRegistry.containsItem(streamEntity.getEntityId()))
        {
            EntityRegistry.removeItem(streamEntity.getEntityId());
        }
    }

    private ResponseCallback createPostCallback(StreamEntity streamEntity, EntityListener entityListener)
    {
        return new StreamCallback(this, streamEntity, entityListener);
    }

    private void showReportFailedDialog()
    {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
        dialog.title(R.string.report_post_fail);
        dialog.content(R.string.report_failed_message);
        dialog.positiveText(R.string.error_ok);
        dialog.show();
    }

    public static boolean isAnyScreenResumed()
    {
        return resumed;
    }

    @Override
    public void openUsersList(String postId, UserListType userListType, String refId)
    {
        // A null post id opens nothing, and an intent the users-list screen cannot build is also
        // skipped.
        if (postId != null)
        {
            Intent intent = UsersListActivity.createIntent(this, postId, userListType, refId);
            if (intent != null)
            {
                startActivity(intent);
            }
        }
    }

    @Override
    public void openPostView(String postId, boolean showKeyboard, boolean openComments)
    {
        Intent intent = PostViewActivity.createIntent(this, postId, showKeyboard, openComments);
        if (intent != null)
        {
            startActivity(intent);
        }
    }

    protected void requestPermissions(TimerListener callback)
    {
        // Asks for storage write and camera together; the callback's onStart runs only once both
        // are held.
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, callback);
    }

    @Override
    public void followUser(FollowButton button, User user)
    {
        RequestBuilder requestBuilder = FollowRequest.create(user.getUsername());
        sendRequest(requestBuilder, new FollowStatusCallback(this, button));
    }

    public void voteOnPost(StreamEntity streamEntity, int choice, EntityListener entityListener)
    {
        RequestBuilder requestBuilder;
        // A media type of exactly poll sends a poll vote; every other type sends a quiz answer
        // with the same choice index.
        if (streamEntity.getMedia().getType().equals("poll"))
        {
            requestBuilder = PollVoteRequest.create(streamEntity.getEntityId(), choice);
        }
        else
        {
            requestBuilder = QuizAnswerRequest.create(streamEntity.getEntityId(), choice);
        }
        sendRequest(requestBuilder, createPostCallback(streamEntity, entityListener));
    }

    public void deletePost(StreamEntity streamEntity, String userId, EntityListener entityListener)
    {
        // The request names the parent id, the post id and the user id given by the caller.
        RequestBuilder requestBuilder = DeleteContentRequest.create(streamEntity.getParentId(), streamEntity.getEntityId(), userId);
        sendRequest(requestBuilder, new DeletePostCallback(this, streamEntity, entityListener));
    }

    public void actionOption(StreamEntity streamEntity, EntityListener entityListener)
    {
        RequestBuilder requestBuilder = ReportContentRequest.create(streamEntity.getEntityId());
        sendRequest(requestBuilder, new ReportPostCallback(this));
    }

    public void blockUser(StreamEntity streamEntity, EntityListener entityListener, boolean blocked)
    {
        // The blocked flag travels in both the request and its callback, which uses it to decide
        // whether the post is removed locally.
        RequestBuilder requestBuilder = BlockUserRequest.create(streamEntity.getPost().getAuthor().getUsername(), blocked);
        sendRequest(requestBuilder, new BlockUserCallback(this, blocked, streamEntity, entityListener));
    }

    @Override
    public void sendRequest(RequestBuilder requestBuilder, ResponseCallback responseCallback)
    {
        if (requestBuilder != null)
        {
            // Every request carries app id, client version and platform as headers.
            requestBuilder.addHeader("X-APP-ID", CraveApplication.getAppId());
            requestBuilder.addHeader("X-CLIENT-VERSION", getString(R.string.server_version));
            requestBuilder.addHeader("X-CLIENT-PLATFORM", "android");
            // Logged before the token header is added, so this line is built without it.
            CraveLog.logMessage("Sending: " + requestBuilder.toString());
            // The token header is added only when a user is signed in and has a token; requests
            // without one still go out.
            if (!(CraveApplication.getCurrentUser() == null || CraveApplication.getCurrentUser().getToken() == null))
            {
                requestBuilder.addHeader("X-USERTOKEN", new StringBuilder(CraveApplication.getCurrentUser().getToken()).toString());
            }
            // Only authenticated requests block the screen with the loading cover; for the others,
            // hideLoadingCover on reply does nothing because no cover is attached.
            if (requestBuilder.isAuthenticated())
            {
                showLoadingCover();
            }
            // The caller's callback is wrapped so that replies pass through handleResponse and
            // failures through handleRequestError.
            NetworkClient.execute(requestBuilder, new PostActionErrorCallback(this, responseCallback));
        }
        else if (responseCallback != null)
        {
            // A null builder sends nothing, and the error reaches the caller only if a callback
            // was given.
            responseCallback.onError(new Exception("request object is null"));
        }
    }

    protected void requestPermissions(String[] permission, TimerListener callback)
    {
        ArrayList permissionsList = new ArrayList();
        // Only permissions not yet granted are kept, so the system prompt lists just those.
        for (int i = 0; i < permission.length; i++)
        {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED)
            {
                permissionsList.add(permission[i]);
            }
        }
        if (permissionsList.isEmpty())
        {
            // With every permission already held, the callback runs at once, and no prompt or map
            // entry is created.
            callback.onStart();
        }
        else
        {
            permission = new String[permissionsList.size()];
            permissionsList.toArray(permission);
            // The first code not held by a pending request, counting up from the number of
            // pending requests, serves as the request code
            int requestCode = this.pendingPermissionCallbacks.size();
            // Example: with codes 1 and 2 pending, the search starts at 2, finds it taken and
            // settles on 3; with codes 0 and 1 pending, it starts at 2 and takes it.
            while (this.pendingPermissionCallbacks.containsKey(Integer.valueOf(requestCode)))
            {
                requestCode++;
            }
            android.support.v4.app.ActivityCompat.requestPermissions(this, permission, requestCode);
            // The callback is stored after the prompt is requested, and onRequestPermissionsResult
            // looks it up by the same code.
            this.pendingPermissionCallbacks.put(Integer.valueOf(requestCode), callback);
        }
    }

    @Override
    public void openUserProfile(String id)
    {
        Intent intent = UserProfileActivity.createIntent(this, id, null, null);
        if (intent != null)
        {
            startActivity(intent);
        }
    }

    @Override
    public void unfollowUser(FollowButton unfollowButton, User user)
    {
        sendRequest(UnfollowRequest.create(user.getUsername()), new UnfollowStatusCallback(this, unfollowButton));
    }

    public void publishPost(StreamEntity streamEntity, EntityListener entityListener)
    {
        // Publishing is sent as a privacy change with the flag false for this entity.
        sendRequest(ContentPrivacyRequest.create(streamEntity.getEntityId(), false), new PublishCallback(this, streamEntity, entityListener));
    }

    @Override
    public void openLiveBroadcast(String streamId)
    {
        // The loading cover is removed before leaving, and FLAG_ACTIVITY_CLEAR_TOP clears screens
        // above an existing broadcaster instance in the task instead of stacking another on top.
        hideLoadingCover();
        Intent intent = LiveBroadcasterActivity.createIntent(this, streamId);
        if (intent != null)
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void openLiveViewer(String streamId)
    {
        Intent intent = LiveViewerActivity.createIntent(this, streamId);
        if (intent != null)
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    protected void hideKeyboard()
    {
        View currentFocus = getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left alone.
        if (currentFocus != null)
        {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((CraveApplication) getApplication()).setCurrentScreen(getClass().getSimpleName());
        // Created here, so permission requests made before onCreate would fail on a null map.
        this.pendingPermissionCallbacks = new HashMap();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Removing the entry means each request code fires its callback at most once; codes not in
        // the map are ignored.
        TimerListener callback = this.pendingPermissionCallbacks.remove(Integer.valueOf(requestCode));
        if (callback != null)
        {
            // An empty result array counts as denied, and so does any single result that is not PERMISSION_GRANTED.
            boolean granted = grantResults.length > 0;
            // For results GRANTED and DENIED, the flag ends false and onStop runs.
            for (int result : grantResults)
            {
                if (result != PackageManager.PERMISSION_GRANTED)
                {
                    granted = false;
                }
            }
            if (granted)
            {
                callback.onStart();
            }
            else
            {
                callback.onStop();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    }

    protected void showCover()
    {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        if (contentView != null)
        {
            // Inflated once; setting a null click listener still marks the cover clickable, so
            // taps stop at it instead of reaching views beneath.
            if (this.cover == null)
            {
                this.cover = LayoutInflater.from(this).inflate(R.layout.cover_layout, null);
                this.cover.setOnClickListener(null);
            }
            // The parent check keeps repeated calls from adding the same view twice.
            if (this.cover.getParent() == null)
            {
                contentView.addView(this.cover);
            }
        }
    }

    protected void hideCover()
    {
        // Nothing happens when the cover was never created or is already detached.
        if (this.cover != null && this.cover.getParent() != null)
        {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            if (contentView != null)
            {
                contentView.removeView(this.cover);
            }
        }
    }

    protected void showLoadingCover()
    {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        if (contentView != null)
        {
            // Uses the same lazy inflation and touch blocking as showCover, with the loading
            // layout.
            if (this.loadingCover == null)
            {
                this.loadingCover = LayoutInflater.from(this).inflate(R.layout.loading_cover_layout, null);
                this.loadingCover.setOnClickListener(null);
            }
            if (this.loadingCover.getParent() == null)
            {
                contentView.addView(this.loadingCover);
            }
        }
    }

    protected void hideLoadingCover()
    {
        if (this.loadingCover != null && this.loadingCover.getParent() != null)
        {
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            if (contentView != null)
            {
                contentView.removeView(this.loadingCover);
            }
        }
    }

    @Override
    public void onRefreshNeeded()
    {
    }

    public void restartApp()
    {
        // Delegates to the application, passing this activity for the restart.
        CraveApplication.restart(this);
    }
}
