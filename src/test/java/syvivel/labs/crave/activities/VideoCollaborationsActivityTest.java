/*
 * Checks the screen that lists fans' takes on a collab. The collab and the takes are built by
 * calling the two upload services directly. The artist's service posts a collab with two slots,
 * and each fan's completion service posts a take on it using the collab's media id. The artist's
 * session is then restored, the list is opened and its rows are read; the tall-screen qualifier
 * gives the list room to lay out several rows. A second test uses an extractor that rejects files
 * without tracks, and shows that a take which cannot be trimmed is still posted, and posted once.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.media.MediaExtractor;
import android.widget.ListView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.services.UploadColabCompleteService;
import syvivel.labs.crave.services.UploadColabService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoColabActivityTest.AnyClip.class, qualifiers = "h1600dp")
public class VideoCollaborationsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private File thumbnail() throws Exception {
        // The name includes System.nanoTime, so repeated calls within one test get distinct cache
        // files.
        return Uploads.image(new File(app.getCacheDir(), "thumb" + System.nanoTime() + ".jpg").getPath());
    }

    private static String name(ListView list, int item) {
        // The item is a child index among the rows the list has laid out, not an adapter position.
        return ((TextView) list.getChildAt(item).findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void listsTheFansTakesOnACollab() throws Exception {
        AuthSession artist = Backend.signUp("Artist");
        // What the collab screens hand to the upload services: the artist's clip with a slot left for fans.
        ArrayList<VideoColabSegment> artistPart = new ArrayList<>(Arrays.asList(
                new VideoColabSegment(0, VideoColabActivityTest.clip().getPath(), 0, 3), VideoColabSegment.createMock(1, 11)));
        // The service is created and started by hand, because Robolectric does not start it from
        // the intent.
        Robolectric.buildService(UploadColabService.class, UploadColabService.createIntent(app, thumbnail(), 2, artistPart,
                "0", "3.0,3.0", "Duet", "join my duet", false)).create().startCommand(0, 1);
        // awaitPost is called twice: once for the post id, which the list screen is opened with,
        // and once for the media id, which the fans' services need.
        String collab = Uploads.awaitPost(artist).getString("id");
        String collabMedia = Uploads.awaitPost(artist).getJSONObject("media").getString("id");
        for (String name : new String[]{"Ann", "Bob"}) {
            AuthSession fan = Backend.signUp(name);
            // Each fan sends one segment, built from a freshly registered clip so that trimming it
            // succeeds.
            ArrayList<VideoColabSegment> fanPart = new ArrayList<>(Arrays.asList(new VideoColabSegment(1, VideoColabActivityTest.clip().getPath(), 0, 3)));
            Robolectric.buildService(UploadColabCompleteService.class, UploadColabCompleteService.createIntent(app, thumbnail(), collabMedia,
                    fanPart, "Duet", false)).create().startCommand(0, 1);
            Uploads.awaitPost(fan);
        }
        // The fans signed up after the artist, so the artist's session is saved again before the
        // list is opened.
        CraveApplication.saveSession(artist);

        Intent intent = VideoCollaborationsActivity.createIntent(app, collab);
        VideoCollaborationsActivity screen = Robolectric.buildActivity(VideoCollaborationsActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lstStream);
        // Waits until more than two rows are laid out, so that both takes can be read.
        Backend.until(() -> list.getChildCount() > 2);
        // Bob posted after Ann, and his take is expected first.
        assertEquals("Bob Tester shared a video collab", name(list, 0));
        assertEquals("Ann Tester shared a video collab", name(list, 1));
    }

    /** A phone can't open a file that is not a video for trimming; Robolectric's extractor opens any file. */
    @Implements(MediaExtractor.class)
    public static class NotAVideo extends ShadowMediaExtractor {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            // Robolectric's extractor opens any path, but only paths registered with addTrack have
            // tracks. A file with no track is therefore rejected with an IOException. It is thrown
            // unchecked because the overridden method declares no checked exception.
            super.setDataSource(path);
            if (getTrackCount() == 0) {
                throw Util.sneakyThrow(new IOException("Failed to instantiate extractor."));
            }
        }
    }

    @Test
    @Config(shadows = NotAVideo.class)
    public void aFansTakeThatCannotBeTrimmedIsPostedOnlyOnce() throws Exception {
        AuthSession artist = Backend.signUp("Artist");
        ArrayList<VideoColabSegment> artistPart = new ArrayList<>(Arrays.asList(
                new VideoColabSegment(0, VideoColabActivityTest.clip().getPath(), 0, 3), VideoColabSegment.createMock(1, 11)));
        Robolectric.buildService(UploadColabService.class, UploadColabService.createIntent(app, thumbnail(), 2, artistPart,
                "0", "3.0,3.0", "Duet", "join my duet", false)).create().startCommand(0, 1);
        String collabMedia = Uploads.awaitPost(artist).getJSONObject("media").getString("id");

        AuthSession fan = Backend.signUp("Fan");
        // The fan's take is a picture, not a video: trimming it fails, and it goes up untrimmed.
        ArrayList<VideoColabSegment> fanPart = new ArrayList<>(Arrays.asList(new VideoColabSegment(1, thumbnail().getPath(), 0, 3)));
        Robolectric.buildService(UploadColabCompleteService.class, UploadColabCompleteService.createIntent(app, thumbnail(), collabMedia,
                fanPart, "Duet", false)).create().startCommand(0, 1);
        Uploads.awaitPost(fan);
        // Once background work has settled, the fan has exactly one post, so the failed trim did
        // not produce a second upload.
        Backend.quiet();
        assertEquals(1, Uploads.posts(fan).length());
    }
}
