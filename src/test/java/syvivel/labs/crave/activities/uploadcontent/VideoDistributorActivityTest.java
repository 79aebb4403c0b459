/*
 * Tests the distributor flow for artists. Uploads.artist links accounts on the named platforms.
 * openWithVideo picks a 200 s clip, waits for the linked accounts to fill the grid, types a title
 * and description, and presses Next. The first test takes the trimming screen's result back and
 * checks each account's cut in the upload service's "json" extra. It then runs the service and
 * waits until the post is published to both accounts. The second checks that a 100-character title
 * warns about Facebook's limit but not Twitter's, and that confirming goes on to trimming.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.VideoTrimmingActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoDistributorActivityTest {
    private static VideoDistributorActivity openWithVideo(String title) throws Exception {
        VideoDistributorActivity screen = Robolectric.buildActivity(VideoDistributorActivity.class,
                VideoDistributorActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // 200000 ms makes a 200 s clip, longer than the 140 s cut expected for Twitter below.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Uploads.picked(Uploads.video(200000)));
        GridView accounts = screen.findViewById(R.id.gridView);
        // The linked accounts load asynchronously; Next is pressed only once the grid shows them.
        Backend.until(() -> accounts.getChildCount() > 0);
        ((EditText) screen.findViewById(R.id.titleEditText)).setText(title);
        ((EditText) screen.findViewById(R.id.descriptionEditText)).setText("Backstage");
        screen.findViewById(R.id.nextBtn).performClick();
        return screen;
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void trimsLongVideoForEachAccountThenPostsAndPublishes() throws Exception {
        AuthSession artist = Uploads.artist("Clips", "twitter", "youtube");
        VideoDistributorActivity screen = openWithVideo("Tour");
        // Next starts the trimming screen for a result; its intent is used to build that screen.
        Intent trimming = shadowOf(screen).getNextStartedActivityForResult().intent;
        VideoTrimmingActivity trimmer = Robolectric.buildActivity(VideoTrimmingActivity.class, trimming).setup().get();
        trimmer.findViewById(R.id.btnPost).performClick();
        // Posting from the trimmer first warns that the video will be trimmed; only confirming
        // returns RESULT_OK.
        assertEquals(trimmer.getString(R.string.video_distributor_trim_warning_message), dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
        // The trimmer's code and intent are handed to the distributor as a real activity result
        // would be.
        shadowOf(screen).receiveResult(trimming, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        assertTrue(screen.isFinishing());
        assertEquals("the distributor answers OK, which closes the upload menu", Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // peek leaves the intent queued, so runStartedService below can still run the upload.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        JSONArray targets = new JSONArray(upload.getStringExtra("json"));
        // The targets are expected in the order the platforms were linked: Twitter's cut ends at
        // 140 s, YouTube's at the full 200 s.
        assertEquals("twitter's 140 s", 140, targets.getJSONObject(0).getInt("to_sec"));
        assertEquals("youtube takes it whole", 200, targets.getJSONObject(1).getInt("to_sec"));
        Backend.runStartedService();
        JSONObject post = Uploads.awaitPost(artist);
        assertEquals("Backstage", post.getJSONArray("posts").getJSONObject(0).getJSONObject("data").getString("text"));
        JSONObject video = post.getJSONObject("media").getJSONObject("data");
        assertEquals("Tour", video.getString("title"));
        // The post itself keeps the full 200 s length.
        assertEquals(200, video.getInt("duration"));
        // publishedTo polls until exactly two accounts report success, then returns their names.
        assertEquals(2, Uploads.publishedTo(post.getString("id"), 2).length());
    }

    @Test
    public void titleOverFacebookLimitWarnsBeforeTrimming() throws Exception {
        Uploads.artist("Long", "twitter", "facebook");
        // A string of 100 NUL chars with each replaced by 't' gives a 100-character title.
        VideoDistributorActivity screen = openWithVideo(new String(new char[100]).replace('\0', 't'));
        String warning = dialog().getContentView().getText().toString();
        assertTrue(warning, warning.contains(screen.getString(R.string.video_distributor_char_limit_facebook)));
        assertFalse(warning, warning.contains(screen.getString(R.string.video_distributor_char_limit_twitter)));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // After the warning is confirmed, the next started activity must be the trimming screen.
        assertEquals(VideoTrimmingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
