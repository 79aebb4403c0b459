/*
 * Robolectric tests of the link upload screen, run against the test backend. In the first test a
 * sentence containing a URL is placed on the clipboard, and the test checks that the screen offers
 * it. The test then accepts the offer, posts, runs the upload service and reads the post back from
 * the user's profile. In the second test, text with no URL is typed, and the test checks that
 * posting stays blocked and the screen stays open. Each test signs up a fresh user before the
 * screen opens.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;

@RunWith(RobolectricTestRunner.class)
public class UploadLinkActivityTest {
    /**
     * Builds the screen from its own createIntent, and setup() drives it through create, start and
     * resume so its views can be queried.
     */
    private static UploadLinkActivity open() {
        return Robolectric.buildActivity(UploadLinkActivity.class,
                UploadLinkActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void postsLinkOfferedFromClipboard() throws Exception {
        // The clipboard is filled before the screen opens, so the paste offer can be checked right
        // after setup.
        AuthSession user = Backend.signUp("Link");
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "Read http://news.example/story"));
        UploadLinkActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pasteLayout).getVisibility());
        assertEquals("Read http://news.example/story", ((TextView) screen.findViewById(R.id.pasteUrl)).getText().toString());
        screen.findViewById(R.id.pasteLayout).performClick();
        // The Post button is not enabled the moment the offer is accepted, so the test polls until
        // it is.
        Backend.until(() -> screen.findViewById(R.id.btnPost).isEnabled());
        screen.findViewById(R.id.btnPost).performClick();
        // RESULT_OK only means the screen handed the upload off; the post reaches the profile
        // after the started service runs.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        Backend.runStartedService();
        JSONObject post = Uploads.awaitPost(user);
        assertEquals("Read http://news.example/story", post.getJSONArray("posts").getJSONObject(0).getJSONObject("data").getString("text"));
        assertEquals("link", post.getJSONObject("media").getString("type"));
        assertEquals("http://news.example/story", post.getJSONObject("media").getJSONObject("data").getString("url"));
    }

    @Test
    public void textWithoutLinkCannotBePosted() throws Exception {
        Backend.signUp("Nolink");
        UploadLinkActivity screen = open();
        ((EditText) screen.findViewById(R.id.editTextUrl)).setText("no address here");
        // Letting the main looper run a second of queued work gives any delayed check of the typed
        // text time to settle the button state.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.findViewById(R.id.btnPost).isEnabled());
        screen.findViewById(R.id.btnPost).performClick();
        // Clicking the disabled button must leave the screen open.
        assertFalse(screen.isFinishing());
    }
}
