/*
 * One end-to-end Robolectric test follows a photo post from upload to its viewer. Star uploads a
 * file, makes it photo media and publishes it, Fan follows Star, and Fan's feed shows the card.
 * Tapping the card's image gives the intent ImageViewActivity is built from. The test then likes,
 * reposts, shares and comments there, checking each action through server counters or the share
 * text. Backend.quiet runs after the test.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.adapter.StreamsPagerAdapter;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.FileUploadRequest;
import syvivel.labs.crave.network.analytics.FollowRequest;
import syvivel.labs.crave.network.analytics.MediaUploadPhotoRequest;
import syvivel.labs.crave.network.analytics.UploadUrlRequest;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {
    @After
    public void settle() throws Exception {
        Backend.quiet();
    }

    @Test
    public void aPhotoCardOpensThePhotoWithLikeRepostShareAndComments() throws Exception {
        AuthSession star = Backend.signUp("Star");
        // Upload chain: request an upload url, send the file there, turn the file id into photo
        // media, and publish the media id; each step needs the id the previous one returned.
        String url = Backend.send(UploadUrlRequest.create()).getJSONObject("response").getString("upload_url");
        String file = Backend.send(FileUploadRequest.create(url, "photo", Uploads.image(File.createTempFile("sea", ".jpg").getPath()), null))
                .getJSONObject("response").getString("file_id");
        String media = Backend.send(MediaUploadPhotoRequest.create(file, "Sea", 40, 30)).getJSONObject("response").getString("id");
        String post = new PublishPostResponse(Backend.send(ContentCreateRequest.create("The sea", media, false))).getPost().getEntityId();
        Backend.signUp("Fan");
        // Fan is the session in use when MainActivity starts, and following Star puts Star's post
        // in Fan's feed.
        Backend.send(FollowRequest.create(star.getUsername()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.streamsPager);
        // Page 1 of the streams pager holds the list; its adapter is wrapped with headers, so the
        // count is read from the wrapped adapter.
        ListView feed = ((StreamsPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.lstStream);
        Backend.until(() -> ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter().getCount() == 1);
        // The card is built straight from the adapter rather than found among laid-out rows, and
        // clicking its image starts the viewer.
        feed.getAdapter().getView(0, null, feed).findViewById(R.id.cardImageMedia).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The image url must point at the uploaded file id.
        assertTrue(open.getStringExtra("image_url").contains("/files/" + file + "/"));
        ImageViewActivity photo = Robolectric.buildActivity(ImageViewActivity.class, open).setup().get();

        photo.findViewById(R.id.imgLike).performClick();
        // Each action is checked on the server counter Backend.statistic returns for the post: the
        // like against index 0, the repost against 2 and the comment below against 1.
        Backend.until(() -> Backend.statistic(post, 0) == 1);
        assertEquals("1", ((TextView) photo.findViewById(R.id.txtLikeCount)).getText().toString());
        photo.findViewById(R.id.imgRepost).performClick();
        Backend.until(() -> Backend.statistic(post, 2) == 1);
        photo.findViewById(R.id.imgShare).performClick();
        // Sharing starts a chooser; the real share intent travels inside it as EXTRA_INTENT, and
        // its text is the post's content url.
        Intent share = shadowOf(photo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://api.example/content/" + post, share.getStringExtra(Intent.EXTRA_TEXT));

        photo.findViewById(R.id.btnComment).performClick();
        // CommentsActivity is built from the intent the comment button started.
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, shadowOf(photo).getNextStartedActivity()).setup().get();
        ((EditText) comments.findViewById(R.id.editNewPost)).setText("Lovely");
        comments.findViewById(R.id.btnPost).performClick();
        Backend.until(() -> Backend.statistic(post, 1) == 1);
        // The comment must both raise the server counter and appear in the comments list.
        Backend.until(() -> Backend.texts(comments.findViewById(R.id.listItems)).contains("Lovely\n"));

        photo.findViewById(R.id.btnBack).performClick();
        assertTrue(photo.isFinishing());
        // A viewer opened for the unknown entity id "gone" must finish straight after setup.
        assertTrue(Robolectric.buildActivity(ImageViewActivity.class, ImageViewActivity.createIntent(RuntimeEnvironment.getApplication(),
                "gone", "http://api.example/files/0/x.jpg")).setup().get().isFinishing());
    }
}
