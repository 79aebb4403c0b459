/*
 * Tests the text post screen. post() signs up a user, types the text and taps the colour swatch at
 * the given index and the third font. It then posts, runs the started service and returns the
 * stored media data. One test checks swatch 1 with its font and colours. The other checks the
 * default swatch 0 and that an empty text is not posted.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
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

@RunWith(RobolectricTestRunner.class)
public class UploadTextActivityTest {
    private static UploadTextActivity open() {
        return Robolectric.buildActivity(UploadTextActivity.class,
                UploadTextActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * swatch is a child index in color_line; the font is always child 2 of font_line, which is
     * stored as "large".
     */
    private static JSONObject post(String user, String text, int swatch) throws Exception {
        AuthSession author = Backend.signUp(user);
        UploadTextActivity screen = open();
        ((EditText) screen.findViewById(R.id.editTextPost)).setText(text);
        ((ViewGroup) screen.findViewById(R.id.color_line)).getChildAt(swatch).performClick();
        ((ViewGroup) screen.findViewById(R.id.font_line)).getChildAt(2).performClick();
        screen.findViewById(R.id.btnPost).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Backend.runStartedService();
        return Uploads.awaitPost(author).getJSONObject("media").getJSONObject("data");
    }

    @Test
    public void postsTextOnChosenBackgroundInWhite() throws Exception {
        JSONObject text = post("Text", "Hello world", 1);
        assertEquals("Hello world", text.getString("text"));
        assertEquals("large", text.getString("font_size"));
        // Swatch 1 is stored as #1E88E5, with the text colour white.
        assertEquals("#1E88E5", text.getString("color"));
        assertEquals("#FFFFFF", text.getString("text_color"));
    }

    @Test
    public void defaultBackgroundKeepsAlphaLastAndEmptyTextIsNotPosted() throws Exception {
        // Swatch 0 keeps eight hex digits with the alpha pair CC last (#RRGGBBAA), not first as in
        // Android's #AARRGGBB.
        assertEquals("#1A1A2ECC", post("Dark", "Night", 0).getString("color"));

        // A second screen, still under Dark's session, with nothing typed.
        UploadTextActivity screen = open();
        screen.findViewById(R.id.btnPost).performClick();
        assertFalse(screen.isFinishing());
        // The empty click must leave no service start queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
