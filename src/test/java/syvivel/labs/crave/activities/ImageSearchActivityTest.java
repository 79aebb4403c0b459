/*
 * Robolectric tests cover ImageSearchActivity. It is started with a target file path, runs the
 * typed query on the search editor action, and writes a picked result into that file. One test
 * creates an account whose photo matches a unique word and checks that tapping the single hit
 * copies the same bytes into the target. The other checks the no-result message and that the
 * failed query is offered on the next visit.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.network.analytics.SignupEmailRequest;

@RunWith(RobolectricTestRunner.class)
public class ImageSearchActivityTest {
    /**
     * Every screen built here writes its pick into this one cache file.
     */
    private final File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");

    private ImageSearchActivity search(String query) {
        ImageSearchActivity screen = Robolectric.buildActivity(ImageSearchActivity.class,
                ImageSearchActivity.createIntent(RuntimeEnvironment.getApplication(), target.getPath())).setup().get();
        EditText edit = screen.findViewById(R.id.search_edit);
        edit.setText(query);
        // IME_ACTION_SEARCH triggers the search the way the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    @Test
    public void downloadsPickedResultIntoTheFile() throws Exception {
        Backend.start();
        // System.nanoTime makes the word unique, so only the account created below can match it.
        String word = "dune" + System.nanoTime();
        File photo = Uploads.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), word + ".jpg").getPath());
        Backend.send(SignupEmailRequest.create(word + "@example.com", "secret1", "Dune", "Owner", photo));
        Backend.signUp("Searcher");

        // The query is sent in upper case and must still yield exactly one hit, so matching
        // ignores case.
        ImageSearchActivity screen = search(word.toUpperCase());
        RecyclerView grid = screen.findViewById(R.id.grid);
        Backend.until(() -> grid.getChildCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        Backend.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The target must hold byte for byte the photo uploaded at sign-up.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(target.toPath()));
    }

    @Test
    public void noHitsShowsMessageAndQueryIsOfferedNextTime() throws Exception {
        Backend.signUp("Seeker");
        ImageSearchActivity screen = search("nothing-like-this");
        TextView empty = screen.findViewById(R.id.empty);
        Backend.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(String.format(screen.getString(R.string.no_image_search_result), "nothing-like-this"), empty.getText().toString());

        // A new screen with an empty query must list the query that found nothing as the first of
        // its last queries.
        ImageSearchActivity next = search("");
        ViewGroup last = next.findViewById(R.id.last_queries);
        assertEquals("nothing-like-this", ((TextView) last.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }
}
