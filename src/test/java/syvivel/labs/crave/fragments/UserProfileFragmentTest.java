/*
 * Robolectric tests cover the profile screens against the test Backend. The user's own profile is
 * main pager page 3, and another user's profile opens in UserProfileActivity. profile() reads a
 * user's profile from the server, so follow and block state is checked beyond the UI. dialog()
 * returns the latest dialog as a MaterialDialog. The first test goes from the header to the
 * followers list and its refresh, then to editing, the returned result and the reload. The second
 * follows, unfollows, blocks and unblocks through the popup menu and its confirm dialogs.
 */
package syvivel.labs.crave.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.EditProfileActivity;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.activities.UserProfileActivity;
import syvivel.labs.crave.activities.UsersListActivity;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.network.analytics.FollowRequest;
import syvivel.labs.crave.network.analytics.ProfileRequest;
import syvivel.labs.crave.network.callbacks.ProfileResponse;

@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {
    private static User profile(AuthSession user) throws Exception {
        return new ProfileResponse(Backend.send(ProfileRequest.create(user.getUsername()))).getProfile();
    }

    private static MaterialDialog dialog() {
        // The cast throws if the latest dialog shown is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void ownProfileShowsPostsAndFollowersAndReloadsAfterEditing() throws Exception {
        AuthSession alice = Backend.signUp("Owner");
        Backend.postText("Look at my profile");
        Backend.signUp("Fan");
        // Fan follows Owner, then Owner's session is saved back, so the main screen shows Owner's
        // profile with 1 follower.
        Backend.send(FollowRequest.create(alice.getUsername()));
        CraveApplication.saveSession(alice);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.mainTabsPager)).setCurrentItem(3);
        Backend.until(() -> main.findViewById(R.id.btnEdit) != null && Backend.texts(main.findViewById(R.id.listView)).contains("Look at my profile"));
        View header = (View) main.findViewById(R.id.btnEdit).getParent();
        // The header text runs: Edit profile, the full name, an empty bio line, 1 Followers, 0
        // Following.
        assertTrue(Backend.texts(header).startsWith("Edit profile\nOwner Tester\n\n1\nFollowers\n0\nFollowing\n"));

        header.findViewById(R.id.followersLayout).performClick();
        Intent followers = shadowOf(main).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the recorded intent is
        // handed to a new UsersListActivity by hand.
        Activity list = Robolectric.buildActivity(UsersListActivity.class, followers).setup().get();
        Backend.until(() -> Backend.texts(list.findViewById(R.id.usersListFrame)).contains("Fan Tester"));
        // Pulled to refresh, the list lets go of its rows until the new page comes.
        new UsersListRefreshListener((UsersListFragment) ((UsersListActivity) list).getSupportFragmentManager().findFragmentById(R.id.usersListFrame)).onRefresh();
        ListView users = list.findViewById(R.id.lstUsers);
        // Equal counts right after the refresh mean the adapter reported its emptied rows to the
        // list.
        assertEquals(users.getAdapter().getCount(), users.getCount());
        Backend.until(() -> Backend.texts(list.findViewById(R.id.usersListFrame)).contains("Fan Tester"));

        header.findViewById(R.id.btnEdit).performClick();
        Intent editing = shadowOf(main).getNextStartedActivity();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, editing).setup().get();
        ((EditText) edit.findViewById(R.id.editBio)).setText("Sharing sunsets");
        edit.findViewById(R.id.btnSave).performClick();
        Backend.until(edit::isFinishing);
        // The edit screen's result code is delivered to the main activity by hand, which makes the
        // profile reload.
        shadowOf(main).receiveResult(editing, shadowOf(edit).getResultCode(), null);
        // The header's parent is the posts ListView, and the same count check applies after the
        // reload.
        ListView posts = (ListView) header.getParent();
        assertEquals(posts.getAdapter().getCount(), posts.getCount());
        Backend.until(() -> Backend.texts(header).contains("Owner Tester\nSharing sunsets\n"));
    }

    @Test
    public void anotherUsersProfileFollowsUnfollowsBlocksAndUnblocks() throws Exception {
        AuthSession bob = Backend.signUp("Other");
        Backend.postText("Hello from the other side");
        Backend.signUp("Visitor");
        Activity screen = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createIntent(RuntimeEnvironment.getApplication(), bob.getUsername(), null, null)).setup().get();
        View follow = screen.findViewById(R.id.btnFollow);
        Backend.until(() -> Backend.texts(screen.findViewById(R.id.listView)).contains("Hello from the other side"));
        assertEquals("Other Tester\n", Backend.texts(screen.findViewById(R.id.txtFullName)));

        follow.performClick();
        Backend.until(() -> Backend.texts(follow).equals("Following\n"));
        // The follow status read from the server is 1 after following and 0 after the second
        // click.
        assertEquals(1, profile(bob).getFollowStatus());
        follow.performClick();
        Backend.until(() -> Backend.texts(follow).equals("+\nFollow\n"));
        assertEquals(0, profile(bob).getFollowStatus());

        screen.findViewById(R.id.imgMenuDots).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Block Other Tester\n", Backend.texts(menu));
        ((View) menu.findViewById(R.id.text).getParent()).performClick();
        assertEquals("Block Other Tester? They will no longer be able to follow you or comment on your posts.",
                dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Backend.until(() -> "User blocked".equals(dialog().getTitleView().getText().toString()));
        assertTrue(profile(bob).isBlocked());
        // The follow button stays disabled while the user is blocked and is enabled again after
        // unblocking.
        assertFalse(follow.isEnabled());

        // The served count before unblocking lets the last assertion demand exactly one
        // /unblockuser request.
        long unblocks = Backend.served("/unblockuser");
        screen.findViewById(R.id.imgMenuDots).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Unblock Other Tester\n", Backend.texts(menu));
        ((View) menu.findViewById(R.id.text).getParent()).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Backend.until(() -> "User unblocked".equals(dialog().getTitleView().getText().toString()));
        assertFalse(profile(bob).isBlocked());
        assertTrue(follow.isEnabled());
        assertEquals(unblocks + 1, Backend.served("/unblockuser"));
    }

    @After
    public void letTheAnswersLand() throws Exception {
        Backend.quiet();
    }
}
