/*
 * Tests the activity feeds: the Following and You pages of the main screen's activity tab, and the
 * list a profile's activity counter opens. Setup signs up Carol, Alice and Bob in that order. As
 * its comment records, each backend request acts as the user last signed up or saved, and saving
 * Alice at the end makes her the user the screens open as. The pull test sends synthetic touches
 * and draws frames by hand so the refresh spinner's animation runs. After each test Backend.quiet
 * is called.
 */
package syvivel.labs.crave.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.activities.UserActivity;
import syvivel.labs.crave.activities.UserProfileActivity;
import syvivel.labs.crave.network.analytics.ContentLikeRequest;
import syvivel.labs.crave.network.analytics.FollowRequest;
import syvivel.labs.crave.network.analytics.ProfileRequest;
import syvivel.labs.crave.network.callbacks.ProfileResponse;

@RunWith(RobolectricTestRunner.class)
public class ActivityTabTest {
    /**
     * Kept so tests can name these users in requests and switch back to them.
     */
    private AuthSession alice;
    private AuthSession bob;

    /** Bob likes Alice's post and follows her and Carol; Alice follows Bob. */
    @Before
    public void bobIsBusy() throws Exception {
        AuthSession carol = Backend.signUp("Carol");
        alice = Backend.signUp("Alice");
        // Posted as Alice, just signed up; its id is what Bob likes.
        String post = Backend.postText("My first post");
        bob = Backend.signUp("Bob");
        Backend.send(ContentLikeRequest.create(post));
        Backend.send(FollowRequest.create(alice.getUsername()));
        Backend.send(FollowRequest.create(carol.getUsername()));
        // Switches back to Alice, so the last follow is hers and the screens below open as Alice.
        CraveApplication.saveSession(alice);
        Backend.send(FollowRequest.create(bob.getUsername()));
    }

    @Test
    public void followingAndYouTabsListWhatFriendsDidAndWhatWasDoneToYou() throws Exception {
        FragmentStatePagerAdapter pages = openActivityTab();
        // Page 0 is Following (what people Alice follows did), page 1 is You (what was done to
        // Alice).
        View following = pages.getItem(0).getView();
        View you = pages.getItem(1).getView();

        // The wait is for Bob's last action; the other two entries are then checked on the same
        // text.
        Backend.until(() -> Backend.texts(following).contains("Bob Tester started following Carol Tester"));
        String friends = Backend.texts(following);
        assertTrue(friends, friends.contains("Bob Tester started following you"));
        assertTrue(friends, friends.contains("Bob Tester liked your post"));
        Backend.until(() -> Backend.texts(you).contains("Bob Tester liked your post"));
        assertTrue(Backend.texts(you).contains("Bob Tester started following you"));
        // Bob following Carol was not done to Alice, so Carol must not appear on the You page.
        assertFalse(Backend.texts(you).contains("Carol"));

        // Alice follows Bob, so the button on his follow row unfollows him
        View button = ((ViewGroup) you.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.btnFollow);
        // Alice already follows Bob, so his row's button reads Following, and clicking it
        // unfollows.
        assertEquals("Following\n", Backend.texts(button));
        button.performClick();
        Backend.until(() -> Backend.texts(button).contains("Follow\n"));
        // Read back from the backend, Alice's follow status for Bob is 0 after the unfollow.
        assertEquals(0, new ProfileResponse(Backend.send(ProfileRequest.create(bob.getUsername()))).getProfile().getFollowStatus());
    }

    @Test
    public void aPullOnTheYouListShowsWhatIsNew() throws Exception {
        View you = openActivityTab().getItem(1).getView();
        Backend.until(() -> Backend.texts(you).contains("Bob Tester liked your post"));
        // Dave follows Alice only after the You list has loaded, so only a refresh can show it;
        // the session is then set back to Alice.
        Backend.signUp("Dave");
        Backend.send(FollowRequest.create(alice.getUsername()));
        CraveApplication.saveSession(alice);

        // A finger pulls the list down from its top and lets go; the spinner's animation runs as frames are drawn, and
        // the refresh starts at its end.
        long down = SystemClock.uptimeMillis();
        // Twelve events 16 ms apart: DOWN at y 100, ten MOVEs 60 px each down to y 700, and UP at
        // y 700, since min(11, 10) = 10. A frame is drawn after each event.
        for (int step = 0; step <= 11; step++) {
            MotionEvent event = MotionEvent.obtain(down, down + 16 * step, step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 100 + 60 * Math.min(step, 10), 0);
            you.dispatchTouchEvent(event);
            event.recycle();
            frame(you);
        }
        // frame always returns true, so it can sit in the condition and draw one more frame on
        // each poll until the refresh brings Dave's follow.
        Backend.until(() -> frame(you) && Backend.texts(you).contains("Dave Tester started following you"));
    }

    /** The display's part: a frame of the view drawn at the clock's time. */
    private static boolean frame(View view) {
        // Sets the view's attach info drawing time to the current clock, so animations worked out
        // while drawing see time move on.
        ReflectionHelpers.setField(ReflectionHelpers.getField(view, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        // The bitmap takes the view's size, so the view must already be laid out with non-zero
        // width and height, or createBitmap throws.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private FragmentStatePagerAdapter openActivityTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.mainTabsPager)).setCurrentItem(2);
        // The inner pager appears only after the tab switch takes effect, so the test waits for
        // it.
        Backend.until(() -> main.findViewById(R.id.activitiesPager) != null);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.activitiesPager)).getAdapter();
        // Waits until the You page has a view, since both tests read from it.
        Backend.until(() -> pages.getItem(1).getView() != null);
        return pages;
    }

    @Test
    public void aProfilesActivityCounterOpensWhatThatUserDid() throws Exception {
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createIntent(CraveApplication.getAppContext(), bob.getUsername(), null, null)).setup().get();
        // Bob's counter reaches 3: one like and two follows.
        Backend.until(() -> Backend.texts(profile.findViewById(R.id.txtActivities)).equals("3\n"));
        profile.findViewById(R.id.activitiesLayout).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // The counter opens a screen for Bob's username, which carries over into the list screen
        // built from the same intent.
        assertEquals(bob.getUsername(), intent.getStringExtra("username"));

        Activity list = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        Backend.until(() -> Backend.texts(list.findViewById(R.id.listView)).contains("Bob Tester started following Carol Tester"));
        String actions = Backend.texts(list.findViewById(R.id.listView));
        assertTrue(actions, actions.contains("Bob Tester started following you"));
        assertTrue(actions, actions.contains("Bob Tester liked your post"));
    }

    @After
    public void letTheAnswersLand() throws Exception {
        // Runs after every test, passing or failing.
        Backend.quiet();
    }
}
