/*
 * Exercises the video collab screen end to end. An artist fills the first slot of a new collab and
 * posts it, then a fan opens that collab, fills the free slot and posts the completed version.
 * Picking a clip answers the gallery request with a prepared result. Posting goes through the
 * upload screen, and its result is fed back to the collab screen. The upload service that posting
 * starts is then run by hand until the post appears. Two Robolectric hooks supply media facts:
 * AnyClip answers metadata for any clip, and clip() registers a track so the trimmer can read the
 * file.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.uploadcontent.UploadVideoColabActivity;
import syvivel.labs.crave.activities.uploadcontent.Uploads;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoColabActivityTest.AnyClip.class)
public class VideoColabActivityTest {
    /**
     * Robolectric decodes no video: a clip it was not told about, such as a trimmed or downloaded one, reads as a
     * 64x48 clip of four seconds.
     */
    @Implements(MediaMetadataRetriever.class)
    public static class AnyClip extends ShadowMediaMetadataRetriever {
        /**
         * First returns whatever Robolectric was told about this clip. When that is null, it falls
         * back to "4000" for duration, "64" for width, "48" for height, and null for any other
         * key. So a trimmed file asked for its width answers "64".
         */
        @Implementation
        @Override
        protected String extractMetadata(int key) {
            String value = super.extractMetadata(key);
            return value != null ? value : key == MediaMetadataRetriever.METADATA_KEY_DURATION ? "4000"
                    : key == MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH ? "64"
                    : key == MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT ? "48" : null;
        }
    }

    /** A clip the trimmer can cut: its samples are registered with Robolectric's MediaExtractor. */
    static File clip() throws Exception {
        // The track is keyed by the file's path, so the extractor finds it when the trimmer opens
        // that path. Its 64x48 H.264 format matches the size AnyClip reports, and it carries 4096
        // zeroed sample bytes.
        File file = Uploads.video(4000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), MediaFormat.createVideoFormat("video/avc", 64, 48), new byte[4096]);
        return file;
    }

    private static VideoColabActivity open(String entityId) {
        // Every media player reports a 4000 ms clip for any source, matching AnyClip's duration. A
        // null entityId opens a new collab, while an id opens an existing one to join.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        return Robolectric.buildActivity(VideoColabActivity.class, VideoColabActivity.createIntent(RuntimeEnvironment.getApplication(), entityId))
                .setup().get();
    }

    /** Picks a clip from the gallery into the slot of the given row. */
    private static void pick(VideoColabActivity screen, int row) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Rows are bound after setup, so the wanted row may not exist yet.
        Backend.until(() -> rows.getChildCount() > row);
        rows.getChildAt(row).findViewById(R.id.btnPick).performClick();
        // Answers the gallery request that the pick button started with OK and a freshly
        // registered clip. Idling the main looper lets the screen handle that result before the
        // caller checks the Post button.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, Uploads.picked(clip()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Next, then Post on the upload screen, whose answer closes the collab screen with OK for the upload menu; runs the
     * upload it starts and returns the poster's newest post.
     */
    private static JSONObject post(VideoColabActivity screen, AuthSession user, String title) throws Exception {
        // Post starts the upload screen for a result. Its intent is reused both to build the
        // upload screen and to hand that screen's result back.
        screen.findViewById(R.id.btnPost).performClick();
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        UploadVideoColabActivity upload = Robolectric.buildActivity(UploadVideoColabActivity.class, next).setup().get();
        ((TextView) upload.findViewById(R.id.titleEditText)).setText(title);
        upload.findViewById(R.id.btnPost).performClick();
        // Passes on whatever code and intent the upload screen set. The collab screen is expected
        // to close with OK only because the upload screen answered that way.
        shadowOf(screen).receiveResult(next, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not run a started service on its own. Its class is therefore read from
        // the started intent, and it is created and started with flags 0 and start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1);
        return Uploads.awaitPost(user);
    }

    @Test
    public void anArtistStartsACollabAndAFanFillsTheFreeSlot() throws Exception {
        AuthSession artist = Backend.signUp("Artist");
        // A null id makes this a new collab that the artist owns.
        VideoColabActivity create = open(null);
        // The artist's own slot, a slot left for a fan, and the row that adds more.
        pick(create, 0);
        JSONObject collab = post(create, artist, "Duet");
        JSONObject media = collab.getJSONObject("media").getJSONObject("data");
        assertEquals("video_collab", collab.getJSONObject("media").getString("type"));
        // The posted collab has two slots but only one filled child, at position 0, which is the
        // artist's part.
        assertEquals(2, media.getInt("slots_count"));
        assertEquals(1, media.getJSONArray("childs").length());
        assertEquals(0, media.getJSONArray("childs").getJSONObject(0).getInt("position"));

        AuthSession fan = Backend.signUp("Fan");
        VideoColabActivity join = open(collab.getString("id"));
        // The fan's screen shows the collab's two slots. Post stays disabled until the free slot,
        // in row 1, is filled.
        Backend.until(() -> join.adapter.getItemCount() == 2);
        assertFalse(join.findViewById(R.id.btnPost).isEnabled());
        pick(join, 1);
        assertTrue(join.findViewById(R.id.btnPost).isEnabled());
        JSONObject completed = post(join, fan, "Duet");
        assertEquals("video_collab_completed", completed.getJSONObject("media").getString("type"));
        // The completed post points back to the artist's collab through the pid of its parent
        // content.
        assertEquals(collab.getString("id"), completed.getJSONObject("media").getJSONObject("data").getJSONObject("parent_content").getString("pid"));
    }

    @Test
    public void aNewCollabNeedsTheArtistsOwnSlotFilled() throws Exception {
        Backend.signUp("Artist");
        VideoColabActivity create = open(null);
        // Posting while the artist's slot is empty shows the collab error text in a dialog and
        // starts no upload screen.
        create.findViewById(R.id.btnPost).performClick();
        assertEquals(create.getString(R.string.next_error_collab), ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertNull(shadowOf(create).getNextStartedActivityForResult());
    }
}
