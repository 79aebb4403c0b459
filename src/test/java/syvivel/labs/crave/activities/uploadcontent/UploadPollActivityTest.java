/*
 * Tests the poll and quiz upload screens. UploadQuizActivity goes through the same helpers as a
 * subtype of UploadPollActivity. fill picks a main image, opens the right image slot, picks a
 * second image, then types a question and two answers. post clicks Post, runs the started service
 * and returns the media of the newest post on the profile. The last test leaves out the question,
 * then the second image, and reads each error from the latest dialog.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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

@RunWith(RobolectricTestRunner.class)
public class UploadPollActivityTest {
    /**
     * Generic so the quiz subclass opens through the same plain intent and comes back with its own
     * type.
     */
    private static <T extends UploadPollActivity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Picks an image through the image search that the button opens. */
    private static void searchImage(UploadPollActivity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        // The button starts the image search for a result, and the search intent's "filename"
        // extra names the path where the screen expects the picked image.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A 40x30 JPEG is written to that path before the result is returned, so the screen finds
        // a real file when it handles the result.
        Uploads.image(search.getStringExtra("filename"));
        // The result intent is empty; the screen has to rely on the file name it passed out.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, new Intent());
        // Runs the work the screen posted to the main looper while handling the result, so the
        // image is in place before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void fill(UploadPollActivity screen, String question) throws Exception {
        searchImage(screen, R.id.pollMainImageSearchBtn);
        // Opens the right image slot; a second image is required, and opening the slot without
        // picking one gives the image error seen in the last test.
        screen.findViewById(R.id.pollrightCallToActionLayout).performClick();
        searchImage(screen, R.id.pollRightImageSearchBtn);
        type(screen, R.id.pollQuestionEditText, question);
        type(screen, R.id.pollAnswer1EditText, "Tea");
        type(screen, R.id.pollAnswer2EditText, "Coffee");
    }

    private static JSONObject post(UploadPollActivity screen, AuthSession user) throws Exception {
        screen.findViewById(R.id.btnPost).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Backend.runStartedService();
        return Uploads.awaitPost(user).getJSONObject("media");
    }

    @Test
    public void postsPollWithTwoImages() throws Exception {
        AuthSession user = Backend.signUp("Poll");
        UploadPollActivity screen = open(UploadPollActivity.class);
        fill(screen, "Tea or coffee?");
        JSONObject media = post(screen, user);
        assertEquals("poll", media.getString("type"));
        JSONObject poll = media.getJSONObject("data");
        assertEquals("Tea or coffee?", poll.getString("question"));
        // Answers are stored in typed order, Tea before Coffee.
        assertEquals(new JSONArray().put("Tea").put("Coffee").toString(), poll.getJSONArray("answers").toString());
        assertEquals(2, poll.getJSONArray("images").length());
    }

    @Test
    public void postsQuizWithTheAnswerMarkedCorrect() throws Exception {
        AuthSession user = Backend.signUp("Quiz");
        UploadQuizActivity screen = open(UploadQuizActivity.class);
        fill(screen, "Which is a leaf?");
        // Marking the second answer makes it the correct one, stored as 2, so answers are counted
        // from 1.
        screen.findViewById(R.id.pollAnswer2Type).performClick();
        JSONObject media = post(screen, user);
        assertEquals("quiz", media.getString("type"));
        assertEquals(2, media.getJSONObject("data").getInt("correct"));
    }

    @Test
    public void missingQuestionOrSecondImageShowsErrorAndPostsNothing() throws Exception {
        Backend.signUp("Unfinished");
        UploadPollActivity screen = open(UploadPollActivity.class);
        searchImage(screen, R.id.pollMainImageSearchBtn);
        type(screen, R.id.pollAnswer1EditText, "Yes");
        type(screen, R.id.pollAnswer2EditText, "No");
        screen.findViewById(R.id.btnPost).performClick();
        // Both the question and the second image are missing at this click, yet the question error
        // is shown, so the question is checked first.
        assertEquals(screen.getString(R.string.upload_poll_error_question), dialogText());

        type(screen, R.id.pollQuestionEditText, "Really?");
        screen.findViewById(R.id.pollrightCallToActionLayout).performClick();
        screen.findViewById(R.id.btnPost).performClick();
        // With the question filled in and the right slot opened but empty, the image error comes
        // next.
        assertEquals(screen.getString(R.string.upload_poll_error_image), dialogText());
        assertFalse(screen.isFinishing());
        // Neither failed click may queue an upload service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    private static String dialogText() {
        // The cast assumes the screen's errors come up as a MaterialDialog; its content view holds
        // the message.
        return ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }
}
