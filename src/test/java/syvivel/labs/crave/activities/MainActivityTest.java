/*
 * Robolectric tests cover how MainActivity handles push notifications in its intent, its top tab
 * bar, and the go-live shortcut. push() wraps a typed PushNotification with a JSON payload, open()
 * builds the activity from it, next() takes what it started, and tab() reads the top pager's page.
 * A push about one item opens that item's screen, a push about several switches to tab 2, and an
 * unknown type leaves tab 0 with nothing started.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;

import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.live.LiveBroadcasterActivity;
import syvivel.labs.crave.activities.live.LiveViewerActivity;
import syvivel.labs.crave.customviews.CraveStreamsTabs;
import syvivel.labs.crave.entities.PushNotification;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.network.analytics.MediaUploadLiveRequest;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Application context used to build intents and to query the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The notification rides under the "notification" extra.
     */
    private Intent push(String type, String payload) {
        return new Intent(app, MainActivity.class).putExtra("notification", new PushNotification(type, payload));
    }

    private MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Hands Backend.until a check that something was started, then removes that intent from the
     * queue so the next call sees the one after it.
     */
    private static Intent next(MainActivity main) throws InterruptedException {
        Backend.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Page currently shown by the top-level pager.
     */
    private static int tab(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.mainTabsPager)).getCurrentItem();
    }

    @After
    public void settle() throws Exception {
        Backend.quiet();
    }

    @Test
    public void tabsSwitchPagesAndAPushOpensWhatItIsAbout() throws Exception {
        AuthSession star = Backend.signUp("Star");
        String post = Backend.postText("Pushed post");
        Backend.signUp("Fan");
        // The controller is kept because newIntent later delivers a second push to this same
        // instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                push("like", "{\"content_ids\":[\"" + post + "\"]}")).setup();
        MainActivity main = controller.get();
        Intent postView = next(main);
        assertEquals(PostViewActivity.class.getName(), postView.getComponent().getClassName());
        assertEquals(post, postView.getStringExtra("stream_entity"));

        CraveStreamsTabs tabs = main.findViewById(R.id.mainTopTabs);
        // Handling the push leaves the pager on tab 0.
        assertEquals(0, tab(main));
        // Clicking the fourth tab moves the pager to page 3 and marks that tab's image as
        // selected.
        tabs.getTabs().get(3).performClick();
        assertEquals(3, tab(main));
        assertTrue(tabs.getTabs().get(3).getImageView().isSelected());

        // A push tapped while the app runs reaches the same screen (single top), not a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode);
        // newIntent hands the follow push to the running activity, which opens the followed user's
        // profile.
        controller.newIntent(push("follow", "{\"profiles\":[\"" + star.getUsername() + "\"]}"));
        Intent profile = next(main);
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(star.getUsername(), profile.getStringExtra("username"));
    }

    @Test
    public void pushesAboutSeveralItemsOpenYourActivityAndALivePushOpensTheViewer() throws Exception {
        Backend.signUp("Host");
        // A scheduled live media item is created and published, so the live push below names real
        // content.
        String media = Backend.send(MediaUploadLiveRequest.create("2030-01-01T10:00:00+0000", null, "Soon"))
                .getJSONObject("response").getString("id");
        String live = new PublishPostResponse(Backend.send(ContentCreateRequest.create("Live soon", media, false))).getPost().getEntityId();
        Backend.signUp("Viewer");

        // Two ids in a like push select tab 2 and, inside it, page 1 of activitiesPager.
        MainActivity main = open(push("like", "{\"content_ids\":[\"1\",\"2\"]}"));
        assertEquals(2, tab(main));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.activitiesPager)).getCurrentItem());
        // A mixed_actions push and a follow push naming two profiles also land on tab 2.
        assertEquals(2, tab(open(push("mixed_actions", "{}"))));
        assertEquals(2, tab(open(push("follow", "{\"profiles\":[\"a\",\"b\"]}"))));

        // social_dist_failed opens PostViewActivity with report_json set, even for a single id.
        main = open(push("social_dist_failed", "{\"content_ids\":[\"7\"]}"));
        Intent report = next(main);
        assertEquals(PostViewActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("report_json", false));

        // An unknown type stays on tab 0, and getNextStartedActivity returns null because nothing
        // was started.
        main = open(push("whatever", "{}"));
        assertEquals(0, tab(main));
        assertNull(shadowOf(main).getNextStartedActivity());

        // push_live opens LiveViewerActivity with the content id as entityId.
        main = open(push("push_live", "{\"content_ids\":[\"" + live + "\"]}"));
        Intent viewer = next(main);
        assertEquals(LiveViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(live, viewer.getStringExtra("entityId"));
    }

    @Test
    public void goLiveFromTheUploadChooserOpensTheBroadcasterOnANewLive() throws Exception {
        Backend.signUp("Caster");
        // The go-live path is tested with storage and camera permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = open(new Intent(app, MainActivity.class));
        main.findViewById(R.id.ugcGoLivePick).performClick();
        Intent broadcaster = next(main);
        assertEquals(LiveBroadcasterActivity.class.getName(), broadcaster.getComponent().getClassName());
        // The broadcaster's entityId names content the server reports as an event, so the tap
        // created a new live.
        assertTrue(Backend.send(ContentDetailsRequest.create(broadcaster.getStringExtra("entityId"))).getJSONObject("response")
                .getJSONArray("contents").getJSONObject(0).getBoolean("is_event"));
    }
}
