/*
 * Robolectric tests of the feed cards that MainActivity shows in its streams pager. The helpers
 * send requests through Backend. `id` pulls `response.id` from a reply, `upload` turns a file into
 * a `file_id`, `video` chains `upload` into a video record, and `post` creates a post that may
 * carry a media id. Each test signs up, creates posts, builds MainActivity and waits until the
 * CardsBaseAdapter behind the list's header wrapper holds the expected number of items. Only then
 * does it inspect the card views. After every test, `settle` calls `Backend.quiet`.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.adapter.CardsBaseAdapter;
import syvivel.labs.crave.adapter.StreamsPagerAdapter;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.CompleteVideoCollabRequest;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.ContentPrivacyRequest;
import syvivel.labs.crave.network.analytics.CreateVideoCollabRequest;
import syvivel.labs.crave.network.analytics.FileUploadRequest;
import syvivel.labs.crave.network.analytics.FollowRequest;
import syvivel.labs.crave.network.analytics.MediaUploadLinkRequest;
import syvivel.labs.crave.network.analytics.MediaUploadLiveRequest;
import syvivel.labs.crave.network.analytics.MediaUploadPhotoRequest;
import syvivel.labs.crave.network.analytics.MediaUploadPollRequest;
import syvivel.labs.crave.network.analytics.UploadQuizRequest;
import syvivel.labs.crave.network.analytics.UploadTextRequest;
import syvivel.labs.crave.network.analytics.UploadUrlRequest;
import syvivel.labs.crave.network.analytics.UploadVideoRequest;
import syvivel.labs.crave.util.EntityRegistry;

@RunWith(RobolectricTestRunner.class)
public class PostCardsTest {
    /**
     * Sends the request and returns `response.id` from the reply. This is how each media request
     * below becomes the media id that a post attaches.
     */
    private static String id(RequestBuilder request) throws Exception {
        return Backend.send(request).getJSONObject("response").getString("id");
    }

    /**
     * Makes two calls in this order. The first asks the server for an `upload_url`, and the second
     * sends the file of the given type to that URL and returns the `file_id` that the media
     * requests refer to.
     */
    private static String upload(File file, String type) throws Exception {
        String url = Backend.send(UploadUrlRequest.create()).getJSONObject("response").getString("upload_url");
        return Backend.send(FileUploadRequest.create(url, type, file, null)).getJSONObject("response").getString("file_id");
    }

    /**
     * Uploads the clip again on every call, then registers it with the thumbnail file id, the
     * caption Clip and the numbers passed, and returns the new video's id. Because of this, each
     * collab step gets its own video.
     */
    private static String video(File clip, String thumbnail) throws Exception {
        return id(UploadVideoRequest.create(upload(clip, "video"), thumbnail, "Clip", 64, 48, 5, 0, 0));
    }

    /**
     * The post text doubles as the kind key in the first test. A null mediaId makes a post with no
     * media attached.
     */
    private static void post(String text, String mediaId) throws Exception {
        Backend.send(ContentCreateRequest.create(text, mediaId, false));
    }

    /**
     * Page 1 of the streams pager holds the feed fragment, and `getView` needs that fragment's
     * view to exist. So this is only called after the activity has been set up.
     */
    private static ListView feed(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.streamsPager);
        return ((StreamsPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.lstStream);
    }

    @After
    public void settle() throws Exception {
        Backend.quiet();
    }

    @Test
    public void eachKindOfPostHasItsOwnCardAndATapOpensItsScreen() throws Exception {
        // Touch mode is set before any activity is built, so the views created later start in it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Star creates all ten posts. The feed is then read as Fan, who signs up afterwards and
        // follows Star.
        AuthSession star = Backend.signUp("Star");
        File clip = Uploads.video(5000);
        // The photo is uploaded once and its file id is reused several times: as the photo media,
        // as every video's thumbnail, and through the image URL as the poll and quiz images.
        String photo = upload(Uploads.image(File.createTempFile("photo", ".jpg").getPath()), "photo");
        String image = "http://api.example/files/" + photo + "/photo.jpg";
        post("plain", null);
        post("text", id(UploadTextRequest.create("Hello", "#3F51B5", "#FFFFFF", "medium")));
        post("photo", id(MediaUploadPhotoRequest.create(photo, "A photo", 40, 30)));
        post("video", video(clip, photo));
        post("link", id(MediaUploadLinkRequest.create("http://example.org/page")));
        post("poll", id(MediaUploadPollRequest.create("Tea or coffee?", "Tea", "Coffee", image, image, false)));
        post("quiz", id(UploadQuizRequest.create("2+2?", "4", "5", image, image, 1, false)));
        post("live", id(MediaUploadLiveRequest.create("2030-01-01T10:00:00+0000", null, "Soon")));
        // The collab is started from one video and completed with a second. Both the open collab
        // and its completion are posted, which gives the last two kinds.
        String collab = id(CreateVideoCollabRequest.create(2, video(clip, photo), "0", "5", photo, "Jam"));
        post("video_collab", collab);
        post("video_collab_completed", id(CompleteVideoCollabRequest.create(collab, video(clip, photo), "Jam done", photo)));
        Backend.signUp("Fan");
        Backend.send(FollowRequest.create(star.getUsername()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = feed(main);
        // The ListView wraps the cards adapter in a HeaderViewListAdapter, so the cards are
        // reached through `getWrappedAdapter`.
        CardsBaseAdapter cards = (CardsBaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Ten posts were created above, so the checks run only once all of them have loaded.
        Backend.until(() -> cards.getCount() == 10);

        // Each card's media view, and the screen a tap on it opens (null: the card's post view).
        Map<String, Object[]> kinds = new LinkedHashMap<>();
        kinds.put("plain", new Object[]{R.id.txtText, null});
        kinds.put("text", new Object[]{R.id.cardTextMedia, null});
        kinds.put("photo", new Object[]{R.id.cardImageMedia, ImageViewActivity.class});
        kinds.put("video", new Object[]{R.id.cardVideoMedia, FullScreenPlayerActivity.class});
        kinds.put("link", new Object[]{R.id.cardLinkMedia, WebViewActivity.class});
        kinds.put("poll", new Object[]{R.id.cardPollMedia, null});
        kinds.put("quiz", new Object[]{R.id.cardQuizMedia, null});
        kinds.put("live", new Object[]{R.id.cardLiveMedia, null});
        kinds.put("video_collab", new Object[]{R.id.collectionRecyclerView, null});
        kinds.put("video_collab_completed", new Object[]{R.id.cardCollabCompleteMedia, FullScreenPlayerActivity.class});
        // Cards are matched by their own post text, so the feed may return them in any order.
        for (int i = 0; i < cards.getCount(); i++) {
            StreamEntity entity = EntityRegistry.getItem(cards.getItems().get(i));
            Object[] kind = kinds.get(entity.getPost().getText());
            // Passing no convertView inflates a fresh view for each card, so nothing carries over
            // between posts.
            View card = cards.getView(i, null, list);
            View media = card.findViewById((Integer) kind[0]);
            assertNotNull(entity.getPost().getText(), media);
            (kind[1] == null ? card : media).performClick();
            // `getNextStartedActivity` also removes the intent from Robolectric's queue. Each pass
            // therefore sees only the screen its own click opened.
            Intent opened = shadowOf(main).getNextStartedActivity();
            // For example, the photo card's media view opens ImageViewActivity, while the text
            // card is clicked as a whole and opens PostViewActivity.
            Class<?> screen = kind[1] == null ? PostViewActivity.class : (Class<?>) kind[1];
            assertEquals(entity.getPost().getText(), screen.getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void aRecycledRowKeepsACompletedCollabAndAPostWithoutMediaApart() throws Exception {
        // One completed collab (text "done") and one post with no media. The test checks that the
        // completed-collab media view does not carry over when a row view is reused for the other
        // post.
        Backend.signUp("Jammer");
        File clip = Uploads.video(5000);
        String photo = upload(Uploads.image(File.createTempFile("photo", ".jpg").getPath()), "photo");
        String collab = id(CreateVideoCollabRequest.create(2, video(clip, photo), "0", "5", photo, "Jam"));
        post("done", id(CompleteVideoCollabRequest.create(collab, video(clip, photo), "Jam done", photo)));
        post("plain", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = feed(main);
        CardsBaseAdapter cards = (CardsBaseAdapter) ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter();
        Backend.until(() -> cards.getCount() == 2);
        // The rows are laid out, the list changes order (as when the fan filter changes), and the ListView hands each
        // position the row that stood there before if its view type matches.
        ListView list = new ListView(main);
        // A new ListView without headers takes the cards adapter directly, so child i shows item
        // i.
        list.setAdapter(cards);
        // The first pass reverses the order and lays the rows out for the first time. The second
        // pass reverses again, so each position is handed the view the other kind used before,
        // whenever the view types match.
        for (int pass = 0; pass < 2; pass++) {
            Collections.reverse(cards.getItems());
            cards.notifyDataSetChanged();
            // The exact 320 by 4000 measure and layout make the ListView create its children
            // without a window, so `getChildAt` can read both rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 4000);
            for (int i = 0; i < 2; i++) {
                // Only the "done" row may show the completed-collab media. On the plain row that
                // view must be missing or not VISIBLE.
                boolean done = "done".equals(EntityRegistry.getItem(cards.getItems().get(i)).getPost().getText());
                View media = list.getChildAt(i).findViewById(R.id.cardCollabCompleteMedia);
                assertEquals(done, media != null && media.getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void theShareButtonOffersThePostsLinkAndPrivatePostsHaveNone() throws Exception {
        // Two text posts by the same account, the second of which is then made private.
        Backend.signUp("Sharer");
        String post = Backend.postText("Worth sharing");
        String draft = Backend.postText("Not yet");
        Backend.send(ContentPrivacyRequest.create(draft, true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = feed(main);
        // The feed is expected to hold exactly one card, because the private draft should not
        // appear there.
        Backend.until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        // A tap on share must start a chooser that wraps an ACTION_SEND. The text of that intent
        // is the post's content URL, built from its id.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://api.example/content/" + post, send.getStringExtra(Intent.EXTRA_TEXT));

        ((ViewPager) main.findViewById(R.id.mainTabsPager)).setCurrentItem(3);
        ListView profile = ((FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.mainTabsPager)).getAdapter()).getItem(3)
                .getView().findViewById(R.id.listView);
        Backend.until(() -> profile.getAdapter() != null && ((HeaderViewListAdapter) profile.getAdapter()).getWrappedAdapter().getCount() == 2);
        View privateCard = ((HeaderViewListAdapter) profile.getAdapter()).getWrappedAdapter().getView(0, null, profile);
        assertTrue(Backend.texts(privateCard.findViewById(R.id.cardTextMedia)).startsWith("Not yet\n"));
        // The private card keeps the share icon's space but hides it: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, privateCard.findViewById(R.id.imgShare).getVisibility());
    }
}
