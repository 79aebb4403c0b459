/*
 * Tests the video upload screen, which opens the gallery for a result as soon as it is set up.
 * Uploads.picked and Uploads.video return a fake 5000 ms clip whose metadata Robolectric reports
 * as 64x48. The first test posts the clip with a title and text, then checks the text, title,
 * duration, width and thumbnail. The second rebuilds the screen while the gallery is open. It
 * checks that the rebuilt screen does not reopen the gallery and still posts the clip it is
 * handed.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;

@RunWith(RobolectricTestRunner.class)
public class UploadVideoActivityTest {
    @Test
    public void postsPickedVideoWithTitleAndThumbnail() throws Exception {
        AuthSession user = Backend.signUp("Video");
        UploadVideoActivity screen = Robolectric.buildActivity(UploadVideoActivity.class,
                UploadVideoActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        // No click is needed: setup already started the gallery pick for a result.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // picked maps a content Uri to the clip's path, so the screen resolves the pick to the
        // temp file.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Uploads.picked(Uploads.video(5000)));
        ((EditText) screen.findViewById(R.id.editTextTitle)).setText("My clip");
        ((EditText) screen.findViewById(R.id.editTextPost)).setText("Watch this");
        screen.findViewById(R.id.btnPost).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        Backend.runStartedService();
        JSONObject post = Uploads.awaitPost(user);
        assertEquals("Watch this", post.getJSONArray("posts").getJSONObject(0).getJSONObject("data").getString("text"));
        JSONObject video = post.getJSONObject("media").getJSONObject("data");
        assertEquals("My clip", video.getString("title"));
        // The duration is stored in whole seconds: 5000 ms becomes 5.
        assertEquals(5, video.getInt("duration"));
        // 64 is the width registered for the clip's metadata.
        assertEquals(64, video.getInt("width"));
        // The thumbnail comes from the frame registered at time 0, so it must not be empty.
        assertNotEquals("", video.getString("thumbnail"));
    }

    @Test
    public void postsVideoPickedWhileScreenWasRecreatedWithoutReopeningGallery() throws Exception {
        AuthSession user = Backend.signUp("Rotated");
        ActivityController<UploadVideoActivity> controller = Robolectric.buildActivity(UploadVideoActivity.class,
                UploadVideoActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup();
        Intent gallery = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The screen is rebuilt (rotation, or the system reclaiming it) while the gallery is open.
        UploadVideoActivity screen = controller.recreate().get();
        // The rebuilt instance must not start a second gallery pick.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // The result of the first instance's request is delivered to the rebuilt one, as the
        // system would after recreation.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Uploads.picked(Uploads.video(5000)));
        ((EditText) screen.findViewById(R.id.editTextTitle)).setText("Rotated clip");
        screen.findViewById(R.id.btnPost).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        Backend.runStartedService();
        JSONObject video = Uploads.awaitPost(user).getJSONObject("media").getJSONObject("data");
        assertEquals("Rotated clip", video.getString("title"));
        // Still 5 s, so the clip survived the rebuild.
        assertEquals(5, video.getInt("duration"));
    }
}
