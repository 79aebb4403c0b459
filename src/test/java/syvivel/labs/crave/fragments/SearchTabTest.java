/*
 * Robolectric tests drive the main screen's search tab against the test Backend. Each test signs
 * up users and posts, then calls openSearchTab before any page() call, because that method fills
 * the controller, activity and fragment fields that page() reads. The tests type into the search
 * field, then check page 0 (post results) and page 1 (people), the follow button, the profile
 * launch, and what the clear button and a stop-and-restart of the activity do to the shown rows.
 * After each test, Backend.quiet is called.
 */
package syvivel.labs.crave.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.activities.UserProfileActivity;
import syvivel.labs.crave.network.analytics.ProfileRequest;
import syvivel.labs.crave.network.analytics.RepostContentRequest;
import syvivel.labs.crave.network.callbacks.ProfileResponse;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private SearchPagerFragment search;

    private void openSearchTab() {
        // setup() takes the activity through create, start and resume. The controller is kept so
        // that a later test can replay the lifecycle.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ViewPager tabs = main.findViewById(R.id.mainTabsPager);
        tabs.setCurrentItem(1);
        // The casts assume the main pager's adapter is a FragmentStatePagerAdapter whose item 1 is
        // a SearchPagerFragment. Any other layout throws ClassCastException here.
        search = (SearchPagerFragment) ((android.support.v4.app.FragmentStatePagerAdapter) tabs.getAdapter()).getItem(1);
    }

    private View page(int position) {
        // getView() is null until that page's fragment has made its view, so callers read it
        // inside Backend.until or test it for null first.
        return search.pagerAdapter.getItem(position).getView();
    }

    @Test
    public void typingSearchesPostsAndPeopleAndFollowsFromTheResults() throws Exception {
        // Sought writes the post. Seeker is signed up last, and the search, follow and
        // follow-status check run as Seeker.
        AuthSession bob = Backend.signUp("Sought");
        Backend.postText("Sunset at the pier");
        Backend.signUp("Seeker");
        openSearchTab();

        EditText field = main.findViewById(R.id.searchEditText);
        field.requestFocus();
        field.setText(bob.getUsername());
        Backend.until(() -> Backend.texts(page(0)).contains("Sunset at the pier"));
        // Exactly one post matches the username, so the first line of page 0 must read 1 results
        // for, followed by the quoted query.
        assertTrue(Backend.texts(page(0)).startsWith("1 results for \"" + bob.getUsername() + "\"\n"));

        ((ViewPager) main.findViewById(R.id.searchPager)).setCurrentItem(1);
        Backend.until(() -> Backend.texts(page(1)).contains("Sought Tester\n" + bob.getUsername()));
        page(1).findViewById(R.id.btnFollow).performClick();
        Backend.until(() -> Backend.texts(page(1).findViewById(R.id.btnFollow)).equals("Following\n"));
        // A follow status of 1, read back through a ProfileRequest, shows that the follow reached
        // the server and not just the button label.
        assertEquals(1, new ProfileResponse(Backend.send(ProfileRequest.create(bob.getUsername()))).getProfile().getFollowStatus());
        ((View) page(1).findViewById(R.id.txtName).getParent()).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.getUsername(), profile.getStringExtra("username"));

        // The nanoTime suffix makes the query match no one, so the people page shows only No
        // results.
        field.setText("nothing like this " + System.nanoTime());
        Backend.until(() -> Backend.texts(page(1)).equals("No results\n"));
        // Clearing the query brings page 0 back to a DiscoveryFragment, refills page 1 with rows
        // that have follow buttons, and hides the clear button.
        main.findViewById(R.id.searchClearBtn).performClick();
        assertTrue(search.pagerAdapter.getItem(0) instanceof DiscoveryFragment);
        Backend.until(() -> page(1) != null && page(1).findViewById(R.id.btnFollow) != null);
        assertEquals(View.GONE, main.findViewById(R.id.searchClearBtn).getVisibility());
    }

    @Test
    public void searchingTextWithAnAmpersandFindsOnlyThePostsThatHoldAllOfIt() throws Exception {
        Backend.signUp("Singer");
        Backend.postText("Rock ballads only");
        // Both posts hold Rock, but only this one holds the whole phrase. A count of 1 therefore
        // shows the ampersand did not widen the match.
        Backend.postText("Rock & Roll night");
        openSearchTab();

        EditText field = main.findViewById(R.id.searchEditText);
        field.requestFocus();
        field.setText("Rock & Roll");
        Backend.until(() -> Backend.texts(page(0)).contains("Rock & Roll night"));
        assertEquals("1 results for \"Rock & Roll\"", Backend.texts(page(0)).split("\n")[0]);
    }

    @Test
    public void idleTabsShowRepostedPostsAndPeopleToFollow() throws Exception {
        Backend.signUp("Poster");
        String post = Backend.postText("A reposted sunrise");
        Backend.signUp("Reposter");
        // Reposter, the session signed up last, reposts Poster's post. With no query typed, page 0
        // lists it and page 1 offers people to follow.
        Backend.send(RepostContentRequest.create(post));
        openSearchTab();

        Backend.until(() -> Backend.texts(page(0)).contains("A reposted sunrise"));
        ((ViewPager) main.findViewById(R.id.searchPager)).setCurrentItem(1);
        Backend.until(() -> page(1).findViewById(R.id.btnFollow) != null);
    }

    @Test
    public void backFromAProfileTheEmptiedFieldClearsTheShownRows() throws Exception {
        AuthSession bob = Backend.signUp("Visited");
        Backend.signUp("Visitor");
        openSearchTab();
        EditText field = main.findViewById(R.id.searchEditText);
        field.requestFocus();
        field.setText(bob.getUsername());
        ((ViewPager) main.findViewById(R.id.searchPager)).setCurrentItem(1);
        Backend.until(() -> Backend.texts(page(1)).contains("Visited Tester"));

        // Pausing, stopping and restarting the activity stands in for leaving to a profile and
        // coming back. Afterwards the field must be empty.
        controller.pause().stop().restart().start().resume();
        // The list is told that the results went (the kept query may load them again after).
        Backend.until(() -> !Backend.texts(page(1)).contains("Visited Tester"));
        assertEquals("", field.getText().toString());
    }

    @After
    public void letTheAnswersLand() throws Exception {
        Backend.quiet();
    }
}
