/*
 * Tests the screen that posts a photo and publishes it to linked social accounts chosen from a
 * grid. openWithPhoto() answers the pick the screen starts on opening with a freshly written
 * image, then waits for the account grid to load. One test follows a post through the upload
 * service to the backend; the other checks that text over the Twitter limit stops the post before
 * any service starts.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;

@RunWith(RobolectricTestRunner.class)
public class ImageDistributorActivityTest {
    private static ImageDistributorActivity openWithPhoto() throws Exception {
        ImageDistributorActivity screen = Robolectric.buildActivity(ImageDistributorActivity.class,
                ImageDistributorActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        // Opening with source 2 starts a pick for result at once; the test answers it itself with
        // a photo it writes to the cache directory.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = Uploads.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "stage.jpg").getPath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, Uploads.picked(photo));
        GridView accounts = screen.findViewById(R.id.gridView);
        // The grid fills asynchronously, so it is polled until it has cells.
        Backend.until(() -> accounts.getChildCount() > 0);
        return screen;
    }

    @Test
    public void postsPhotoAndPublishesItToTheChosenAccounts() throws Exception {
        AuthSession artist = Uploads.artist("Stage", "twitter", "facebook");
        ImageDistributorActivity screen = openWithPhoto();
        GridView accounts = screen.findViewById(R.id.gridView);
        assertEquals(2, accounts.getAdapter().getCount());
        // Selects the second cell, the Twitter account, as the later publishedTo check shows.
        accounts.getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.descriptionEditText)).setText("Live tonight");
        screen.findViewById(R.id.btnPost).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Runs the upload service the post button started.
        Backend.runStartedService();
        JSONObject post = Uploads.awaitPost(artist);
        assertEquals("Live tonight", post.getJSONArray("posts").getJSONObject(0).getJSONObject("data").getString("text"));
        assertEquals("photo", post.getJSONObject("media").getString("type"));
        assertEquals("[\"Stage Tester (twitter)\"]", Uploads.publishedTo(post.getString("id"), 1).toString());
    }

    @Test
    public void textOverTwitterLimitIsRefused() throws Exception {
        Uploads.artist("Chatty", "twitter");
        ImageDistributorActivity screen = openWithPhoto();
        ((EditText) screen.findViewById(R.id.descriptionEditText)).setText(new String(new char[117]).replace('\0', 'a'));
        // The text is 117 characters, one over the 116 the error message names.
        screen.findViewById(R.id.btnPost).performClick();
        assertEquals(String.format(screen.getString(R.string.distributor_error_twitter_char_count), "116"),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // Refused text starts no upload service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
