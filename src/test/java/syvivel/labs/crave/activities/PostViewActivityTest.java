/*
 * Robolectric tests of PostViewActivity, opened through its `createIntent` with a post id and two
 * flags. The flags control whether the comment box takes focus and whether the report screen
 * starts. Posts and comments are made through Backend as one account and usually read as another.
 * `comments` reads the comment texts from the CardsBaseAdapter under the list's header wrapper,
 * and `write` types into the new-comment box and taps post. Each test waits with `Backend.until`
 * for the list to match before it asserts.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.splay.jockiboijonna.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.uploadcontent.PostReportActivity;
import syvivel.labs.crave.adapter.CardsBaseAdapter;
import syvivel.labs.crave.network.analytics.CommentCreateRequest;
import syvivel.labs.crave.network.analytics.ContentCommentsRequest;
import syvivel.labs.crave.util.EntityRegistry;

@RunWith(RobolectricTestRunner.class)
public class PostViewActivityTest {
    /**
     * Application context that `createIntent` needs to build the intent.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The comments the screen lists under the post, newest first. */
    private static List<String> comments(Activity screen) {
        ListView list = screen.findViewById(R.id.listItems);
        List<String> texts = new ArrayList<>();
        // Until the screen sets an adapter this returns an empty list rather than failing, so
        // `Backend.until` can poll it right after the screen opens.
        if (list.getAdapter() != null) {
            for (String id : ((CardsBaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getItems()) {
                // Each adapter item is an id, which EntityRegistry resolves to its entity.
                texts.add(EntityRegistry.getItem(id).getPost().getText());
            }
        }
        return texts;
    }

    private static void write(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.editNewPost)).setText(text);
        screen.findViewById(R.id.btnPost).performClick();
    }

    private PostViewActivity open(String post, boolean keyboard, boolean report) {
        // Both flags go straight into the intent. The first test shows that keyboard true focuses
        // the comment box and report true starts PostReportActivity.
        return Robolectric.buildActivity(PostViewActivity.class, PostViewActivity.createIntent(app, post, keyboard, report)).setup().get();
    }

    @After
    public void settle() throws Exception {
        Backend.quiet();
    }

    @Test
    public void aPostOpensWithItsCommentsAndANewCommentGoesOnTop() throws Exception {
        Backend.signUp("Star");
        String post = Backend.postText("Star post");
        Backend.send(CommentCreateRequest.create(post, "First!", "photo", null));
        Backend.signUp("Fan");
        PostViewActivity screen = open(post, true, false);
        Backend.until(() -> comments(screen).equals(Arrays.asList("First!")));
        ListView list = screen.findViewById(R.id.listItems);
        // The first child row shows the post itself above its comments.
        assertTrue(Backend.texts(list.getChildAt(0)).contains("Star post\n"));
        assertTrue(screen.findViewById(R.id.editNewPost).isFocused());

        write(screen, "Nice one");
        Backend.until(() -> comments(screen).equals(Arrays.asList("Nice one", "First!")));
        // After a comment is sent, the box is cleared and the server holds two comments for the
        // post.
        assertEquals("", ((EditText) screen.findViewById(R.id.editNewPost)).getText().toString());
        assertEquals(2, Backend.send(ContentCommentsRequest.create(post, null)).getJSONObject("response").getJSONArray("contents").length());

        // Writing an empty comment must leave the value `Backend.served` reports for the
        // comment-create path unchanged.
        long created = Backend.served("/comment/create");
        write(screen, "");
        assertEquals(created, Backend.served("/comment/create"));

        // Opening with the report flag starts PostReportActivity straight away.
        Intent report = shadowOf(open(post, false, true)).getNextStartedActivity();
        assertEquals(PostReportActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void aPostOpenedAgainAfterACommentShowsTheNewCount() throws Exception {
        Backend.signUp("Talker");
        String post = Backend.postText("Talked about");
        Backend.send(CommentCreateRequest.create(post, "First!", "photo", null));
        PostViewActivity screen = open(post, false, false);
        Backend.until(() -> comments(screen).equals(Arrays.asList("First!")));
        write(screen, "Second");
        Backend.until(() -> comments(screen).equals(Arrays.asList("Second", "First!")));
        PostViewActivity again = open(post, false, false);
        Backend.until(() -> comments(again).size() == 2);
        ListView list = again.findViewById(R.id.listItems);
        // Opening the post again shows the updated count, 2 Comments, in its first row.
        assertTrue(Backend.texts(list.getChildAt(0)).contains("Talked about\n2\nComments\n"));
    }
}
