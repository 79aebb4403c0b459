/*
 * Tests the single-photo upload screen. With source 3 it starts ImageSearchActivity for result,
 * naming the file the photo should be written to; the test writes an image there, answers OK and
 * posts, then runs the upload service and checks the backend post. With source 2, a cancelled pick
 * or a post with no photo closes the screen without starting an upload.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.ImageSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class UploadImageActivityTest {
    private static UploadImageActivity open(int source) {
        return Robolectric.buildActivity(UploadImageActivity.class,
                UploadImageActivity.createIntent(RuntimeEnvironment.getApplication(), source)).setup().get();
    }

    @Test
    public void postsSearchedPhotoWithText() throws Exception {
        AuthSession user = Backend.signUp("Photo");
        UploadImageActivity screen = open(3);
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageSearchActivity.class.getName(), search.getComponent().getClassName());
        // The answer carries no data, so the screen has to read the photo from the filename it
        // passed to the search.
        Uploads.image(search.getStringExtra("filename"));
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent());
        ((EditText) screen.findViewById(R.id.editTextPost)).setText("Sunny day");
        screen.findViewById(R.id.btnPost).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Runs the upload service the post started.
        Backend.runStartedService();
        JSONObject post = Uploads.awaitPost(user);
        assertEquals("Sunny day", post.getJSONArray("posts").getJSONObject(0).getJSONObject("data").getString("text"));
        JSONObject media = post.getJSONObject("media");
        assertEquals("photo", media.getString("type"));
        assertEquals(40, media.getJSONObject("data").getInt("width"));
        assertFalse("a fan's post is not exclusive", post.getBoolean("exclusive"));
    }

    @Test
    public void cancelledPickOrPostWithoutPhotoClosesWithoutUpload() throws Exception {
        Backend.signUp("Nopic");
        UploadImageActivity screen = open(2);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());

        // A fresh screen starts its own pick, which is left unanswered; posting without a photo
        // still closes it and starts no service.
        screen = open(2);
        screen.findViewById(R.id.btnPost).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
