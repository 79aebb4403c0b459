/*
 * Robolectric tests cover the home screen's stream pager. Page 0 holds the exclusive feed, page 1
 * the main feed and page 2 the fans feed. feed() finds a page's ListView, unwraps its header
 * adapter to the cards adapter, and maps each entity id through EntityRegistry to post text, top
 * first. Tests seed posts with post(), which uploads text media and then creates content from its
 * id. They then build MainActivity and wait for feeds, the fan filter, paging and refresh, the
 * empty-feed link to search, and the live event banner. Before each test, touch mode is set and
 * the registry's shared ids are cleared. After each test, Backend.quiet is called.
 */
package syvivel.labs.crave.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.splay.jockiboijonna.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.activities.live.LiveViewerActivity;
import syvivel.labs.crave.adapter.CardsBaseAdapter;
import syvivel.labs.crave.adapter.StreamsPagerAdapter;
import syvivel.labs.crave.customviews.CraveStreamsTabs;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.FollowRequest;
import syvivel.labs.crave.network.analytics.MediaUploadLiveRequest;
import syvivel.labs.crave.network.analytics.UploadTextRequest;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;
import syvivel.labs.crave.util.EntityRegistry;

@RunWith(RobolectricTestRunner.class)
public class StreamPagerFragmentTest {
    /**
     * Each test assigns this field, and every helper reads it. A test that rebuilds the activity
     * must reassign it before calling the helpers again.
     */
    private MainActivity main;

    /**
     * getView() is null until the page's fragment has been created, so the helpers are read inside
     * Backend.until or after the page has loaded.
     */
    private ListView list(int page) {
        ViewPager pager = main.findViewById(R.id.streamsPager);
        // The page shown: after Home is made again from its saved state, these are new fragments.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.lstStream);
    }

    /** The posts a feed page lists, top first. */
    private List<String> feed(int page) {
        List<String> texts = new ArrayList<>();
        // ListView wraps its adapter in a HeaderViewListAdapter only when header or footer views
        // are added, so this cast holds only while the stream list has one.
        for (String id : ((CardsBaseAdapter) ((HeaderViewListAdapter) list(page).getAdapter()).getWrappedAdapter()).getItems()) {
            // The registry lookup is dereferenced directly, so every listed id must already be
            // registered, or this throws NullPointerException.
            texts.add(EntityRegistry.getItem(id).getPost().getText());
        }
        return texts;
    }

    /** Opens the main screen's All fans tab and waits for the post there. */
    private void openFans(String post) throws Exception {
        // Tab 2 is the fans tab. Clicking it selects the page, and the loop waits until the given
        // post appears in that feed.
        tabs().getTabs().get(2).performClick();
        Backend.until(() -> feed(2).contains(post));
    }

    private View empty() {
        // The error layout sits two parents above the list and holds the empty-feed message.
        return ((View) list(2).getParent().getParent()).findViewById(R.id.errorLayout);
    }

    private CraveStreamsTabs tabs() {
        return main.findViewById(R.id.tabs);
    }

    private static void post(String text, boolean exclusive) throws Exception {
        // The media id read from response.id is passed to the create call. The exclusive flag
        // decides whether the post counts as exclusive.
        String media = Backend.send(UploadTextRequest.create(text, "#3F51B5", "#FFFFFF", "medium")).getJSONObject("response").getString("id");
        Backend.send(ContentCreateRequest.create(text, media, exclusive));
    }

    @Before
    public void freshProcess() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The fan page keeps its ids in a process-wide list; each test starts as a new app process.
        EntityRegistry.getSharedIds().clear();
    }

    @After
    public void settle() throws Exception {
        Backend.quiet();
    }

    @Test
    public void homeOpensOnTheMainFeedAndItsTabsShowTheExclusiveAndFanFeeds() throws Exception {
        // Star posts one exclusive and one everyday post, Friend posts, and Me follows Friend and
        // posts. The main feed shows My post then Friend post, the exclusive tab begins with Star
        // exclusive, and the fans feed's first four hold all four posts, newest first.
        Backend.signUp("Star");
        post("Star exclusive", true);
        post("Star everyday", false);
        AuthSession friend = Backend.signUp("Friend");
        post("Friend post", false);
        Backend.signUp("Me");
        Backend.send(FollowRequest.create(friend.getUsername()));
        post("My post", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Backend.until(() -> feed(1).equals(Arrays.asList("My post", "Friend post")));
        assertEquals("My post\n", Backend.texts(list(1).getChildAt(0).findViewById(R.id.cardTextMedia)));
        tabs().getTabs().get(0).performClick();
        Backend.until(() -> feed(0).size() > 0 && feed(0).get(0).equals("Star exclusive"));
        tabs().getTabs().get(2).performClick();
        Backend.until(() -> feed(2).size() >= 4
                && feed(2).subList(0, 4).equals(Arrays.asList("My post", "Friend post", "Star everyday", "Star exclusive")));

        // A second click on the fans tab, already selected, opens the filter overlay. Picking
        // following hides the overlay, narrows the feed to Friend post, renames the tab and stores
        // following under fan_filter.
        tabs().getTabs().get(2).performClick();
        View filters = main.findViewById(R.id.filter_overlay);
        assertEquals(View.VISIBLE, filters.getVisibility());
        main.findViewById(R.id.filter_following).performClick();
        assertEquals(View.GONE, filters.getVisibility());
        Backend.until(() -> feed(2).equals(Arrays.asList("Friend post")));
        assertEquals("Fans I follow", tabs().getTabs().get(2).getTextView().getText().toString());
        assertEquals("following", CraveApplication.getPreferences().getString("fan_filter", null));
    }

    @Test
    public void theFanFilterIsKeptAndAnEmptyFollowingFeedLeadsToPeopleToFollow() throws Exception {
        Backend.signUp("Loner");
        CraveApplication.getPreferences().edit().putString("fan_filter", "following").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Fans I follow", tabs().getTabs().get(2).getTextView().getText().toString());
        tabs().getTabs().get(2).performClick();
        Backend.until(() -> Backend.texts(empty())
                .equals("\nFans you follow have not posted yet. Tap to find fans to follow.\n"));
        // Tapping the empty message moves the main pager to search (item 1) and the search pager
        // to its people page (item 1).
        empty().findViewById(R.id.txtMessage).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mainTabsPager)).getCurrentItem());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.searchPager)).getCurrentItem());

        tabs().getTabs().get(2).performClick();
        // The artist filter shows its own empty message instead of the following one.
        main.findViewById(R.id.filter_artist).performClick();
        Backend.until(() -> Backend.texts(empty())
                .equals("\nNo liked fan posts yet.\n"));
    }

    @Test
    public void theMainFeedLoadsMoreAtItsEndAndReloadsOnPull() throws Exception {
        Backend.signUp("Busy");
        // Twenty-one posts are created, and the first load holds 20 of them: Post 21 down to Post
        // 2. Selecting row 19 reaches the end and loads one more, so Post 1 lands at index 20.
        for (int i = 1; i <= 21; i++) {
            post("Post " + i, false);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.until(() -> feed(1).size() == 20);
        assertEquals("Post 21", feed(1).get(0));
        // The user scrolls to the end until more comes: a scroll that a late layout of the first page undoes is made again.
        Backend.until(() -> {
            list(1).setSelection(19);
            return feed(1).size() == 21;
        });
        assertEquals("Post 1", feed(1).get(20));

        // A refresh reloads only the first page, so the feed returns to 20 items, from Post 22
        // down to Post 3.
        post("Post 22", false);
        ViewPager pager = main.findViewById(R.id.streamsPager);
        ((StreamFragment) ((StreamsPagerAdapter) pager.getAdapter()).getItem(1)).refresh();
        Backend.until(() -> feed(1).size() == 20 && feed(1).get(0).equals("Post 22"));
    }

    @Test
    public void afterLogOutAndLogInTheFanFeedShowsEachPostOnce() throws Exception {
        AuthSession me = Backend.signUp("Returning");
        post("Returning post", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFans("Returning post");
        // Logging out and saving the same session again, then building a new activity, must still
        // list the post once. The count is taken after Backend.quiet.
        CraveApplication.logout(main);
        CraveApplication.saveSession(me);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFans("Returning post");
        Backend.quiet();
        assertEquals(1, Collections.frequency(feed(2), "Returning post"));
    }

    @Test
    public void backThenLaunchShowsEachFanPostOnce() throws Exception {
        Backend.signUp("Relauncher");
        post("Relauncher post", false);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        main = first.get();
        openFans("Relauncher post");
        // The first activity is destroyed without clearing the shared ids, as when the user backs
        // out and relaunches within the same process.
        first.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFans("Relauncher post");
        Backend.quiet();
        assertEquals(1, Collections.frequency(feed(2), "Relauncher post"));
    }

    @Test
    public void homeAfterTheProfileTabShowsEachPostOnce() throws Exception {
        Backend.signUp("Roamer");
        post("Roamer post", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.until(() -> feed(1).equals(Arrays.asList("Roamer post")));
        ViewPager home = main.findViewById(R.id.mainTabsPager);
        // Switching to page 3 and back without smooth scrolling must leave one copy of the post in
        // the main feed.
        home.setCurrentItem(3, false);
        Backend.quiet();
        home.setCurrentItem(0, false);
        Backend.until(() -> feed(1).contains("Roamer post"));
        Backend.quiet();
        assertEquals(Arrays.asList("Roamer post"), feed(1));
    }

    @Test
    public void aBannerAnnouncesALiveEventAndJoinOpensIt() throws Exception {
        AuthSession host = Backend.signUp("Headliner");
        AuthSession fan = Backend.signUp("Fan");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = main.findViewById(R.id.bannerView);

        // The banner shows the earliest event; this one is due before any other test's.
        CraveApplication.saveSession(host);
        String media = Backend.send(MediaUploadLiveRequest.create("2001-01-01T10:00:00+0000", null, "On now"))
                .getJSONObject("response").getString("id");
        RequestBuilder create = ContentCreateRequest.create("On now", media, false);
        // The create call here also carries the X-APP-ID header from CraveApplication.getAppId().
        create.addHeader("X-APP-ID", CraveApplication.getAppId());
        String live = new PublishPostResponse(Backend.send(create)).getPost().getEntityId();
        CraveApplication.saveSession(fan);
        Backend.until(() -> banner.getVisibility() == View.VISIBLE
                && Backend.texts(banner.findViewById(R.id.artistName)).equals("Headliner Tester\n"));
        main.findViewById(R.id.joinBtn).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Join must open LiveViewerActivity with the live post's entity id as its entityId extra.
        assertEquals(live, viewer.getStringExtra("entityId"));
    }

    @Test
    public void theNextUserAfterLogOutSeesTheBanner() throws Exception {
        AuthSession host = Backend.signUp("Headliner");
        AuthSession next = Backend.signUp("Next");
        Backend.signUp("First");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The host's token is passed with each request, so First stays the signed-in user. After
        // logout and saving Next, the new activity must show the banner again.
        String media = Backend.send(MediaUploadLiveRequest.create("2001-01-01T10:00:00+0000", null, "Soon"), host.getToken())
                .getJSONObject("response").getString("id");
        Backend.send(ContentCreateRequest.create("Soon", media, false), host.getToken());
        Backend.until(() -> main.findViewById(R.id.bannerView).getVisibility() == View.VISIBLE);
        CraveApplication.logout(main);
        CraveApplication.saveSession(next);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.until(() -> main.findViewById(R.id.bannerView).getVisibility() == View.VISIBLE);
    }
}
