/*
 * Robolectric tests cover what a signed-in user does to feed cards in MainActivity: like and
 * repost with undo, poll and quiz voting, the card menu's report, delete, block and publish, and
 * the source link of an imported post. Each test creates accounts and posts on the server, builds
 * MainActivity, and reaches views through list() and card(). Results are checked on screen and on
 * the server through held(), Backend.statistic and Backend.served. touch() turns on touch mode
 * before each test, and settle() calls Backend.quiet then Backend.start after each.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.customviews.mediaviews.CardsPollMedia;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.network.analytics.CommentCreateRequest;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.network.analytics.ContentLikeRequest;
import syvivel.labs.crave.network.analytics.ContentPrivacyRequest;
import syvivel.labs.crave.network.analytics.EmailLoginRequest;
import syvivel.labs.crave.network.analytics.FileUploadRequest;
import syvivel.labs.crave.network.analytics.FollowRequest;
import syvivel.labs.crave.network.analytics.MediaUploadPollRequest;
import syvivel.labs.crave.network.analytics.UploadQuizRequest;
import syvivel.labs.crave.network.analytics.UploadUrlRequest;
import syvivel.labs.crave.network.callbacks.EmailLoginResponse;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;

@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {
    /**
     * Set by each test before any view helper runs; list() dereferences it.
     */
    private MainActivity main;

    /**
     * Finds a view by id inside one page of mainTabsPager, where page 0 nests streamsPager and its
     * page 1 is searched instead. For example, list(0, lstStream) goes tab 0, then streams page 1,
     * while list(3, listView) searches tab 3 directly.
     */
    private ListView list(int tab, int id) {
        ViewPager tabs = main.findViewById(R.id.mainTabsPager);
        View page = ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(tab).getView();
        if (tab == 0) {
            ViewPager feeds = page.findViewById(R.id.streamsPager);
            page = ((FragmentStatePagerAdapter) feeds.getAdapter()).getItem(1).getView();
        }
        return page.findViewById(id);
    }

    /** The main feed's card at a position, as the list shows it now. */
    private View card(int position) {
        ListView list = list(0, R.id.lstStream);
        // With no view to reuse, the adapter builds a new card on every call, which is why tests
        // fetch the card again after each tap to read its new state.
        return list.getAdapter().getView(position, null, list);
    }

    private int feedSize() {
        // Counts only the wrapped adapter's items, leaving out header rows.
        return ((HeaderViewListAdapter) list(0, R.id.lstStream).getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * The first content entry in the server's details response for a content id.
     */
    private static JSONObject server(String cid) throws Exception {
        return Backend.send(ContentDetailsRequest.create(cid)).getJSONObject("response").getJSONArray("contents").getJSONObject(0);
    }

    /** A poll's or quiz's vote counts, or a post's "private" flag, as the server holds them. */
    private static String held(String cid, String key) {
        try {
            JSONObject post = server(cid);
            // "private" sits at the top level of the content, and any other key is read from
            // media.data; for example, "poll" after one vote for the right answer reads "[0,1]".
            return key.equals("private") ? post.get(key).toString() : post.getJSONObject("media").getJSONObject("data").get(key).toString();
        } catch (Exception e) {
            // Checked exceptions are wrapped, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Opens the card's three-dot popup and clicks the row whose text is exactly the label. The
     * popup is read as the application's latest popup window, so it must be the one just opened.
     * If no row matches, it fails listing the labels shown.
     */
    private static void tapMenu(View card, String item) throws InterruptedException {
        card.findViewById(R.id.imgMenuDots).performClick();
        ViewGroup items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (Backend.texts(items.getChildAt(i)).equals(item + "\n")) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + item + " in " + Backend.texts(items));
    }

    /**
     * Hands Backend.until a check for a showing dialog whose text contains the fragment, then
     * returns it so the caller can press a button or dismiss it.
     */
    private static Dialog dialog(String text) throws InterruptedException {
        Backend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    @Before
    public void touch() {
        // Touch mode is on before each test so views behave as under touch input.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void settle() throws Exception {
        Backend.quiet();
        // Backend.start runs after quiet in every test's teardown; the SEED tests call
        // Backend.start(Backend.SEED) themselves first.
        Backend.start();
    }

    @Test
    public void likingAndRepostingAPostReachTheServerAndCanBeUndone() throws Exception {
        AuthSession star = Backend.signUp("Star");
        String post = Backend.postText("Star post");
        Backend.signUp("Fan");
        Backend.send(FollowRequest.create(star.getUsername()));
        String own = Backend.postText("Fan post");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two cards: Fan's own post at index 0 and Star's at index 1, which the taps below rely
        // on.
        Backend.until(() -> feedSize() == 2);

        card(1).findViewById(R.id.imgLike).performClick();
        // A freshly built card shows a like count of 1 before the server counter is even checked.
        assertEquals("1", text(card(1), R.id.txtLikeCount));
        Backend.until(() -> Backend.statistic(post, 0) == 1);
        card(1).findViewById(R.id.imgLike).performClick();
        Backend.until(() -> Backend.statistic(post, 0) == 0);
        // After the unlike, the count view is INVISIBLE rather than showing 0.
        assertEquals(View.INVISIBLE, card(1).findViewById(R.id.txtLikeCount).getVisibility());

        card(1).findViewById(R.id.imgRepost).performClick();
        Backend.until(() -> Backend.statistic(post, 2) == 1);
        assertEquals("1", text(card(1), R.id.txtRepostCount));
        card(1).findViewById(R.id.imgRepost).performClick();
        Backend.until(() -> Backend.statistic(post, 2) == 0);

        // served counts requests to a path; the unchanged count proves that reposting one's own
        // post only shows a dialog and sends nothing.
        long reposts = Backend.served("/content/repost");
        card(0).findViewById(R.id.imgRepost).performClick();
        dialog("You can't repost your own post.").dismiss();
        assertEquals(reposts, Backend.served("/content/repost"));
        assertEquals(0, Backend.statistic(own, 2));
    }

    /**
     * The h1600dp qualifier gives a tall screen, so several cards are laid out as list children;
     * the vote taps use getChildAt, which only covers laid-out rows.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void votingInAPollCanChangeWhileAQuizAnswerIsFinal() throws Exception {
        AuthSession star = Backend.signUp("Star");
        String url = Backend.send(UploadUrlRequest.create()).getJSONObject("response").getString("upload_url");
        String file = Backend.send(FileUploadRequest.create(url, "photo", Uploads.image(File.createTempFile("option", ".jpg").getPath()), null))
                .getJSONObject("response").getString("file_id");
        // One uploaded file's url serves as both answer images in the poll and in the quiz.
        String image = "http://api.example/files/" + file + "/option.jpg";
        // The poll is created first and the quiz second; the taps below expect the quiz at child 0
        // and the poll at child 1.
        String poll = new PublishPostResponse(Backend.send(ContentCreateRequest.create("A poll",
                Backend.send(MediaUploadPollRequest.create("Tea or coffee?", "Tea", "Coffee", image, image, false)).getJSONObject("response").getString("id"), false))).getPost().getEntityId();
        String quiz = new PublishPostResponse(Backend.send(ContentCreateRequest.create("A quiz",
                Backend.send(UploadQuizRequest.create("2+2?", "4", "5", image, image, 1, false)).getJSONObject("response").getString("id"), false))).getPost().getEntityId();
        Backend.signUp("Fan");
        Backend.send(FollowRequest.create(star.getUsername()));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = list(0, R.id.lstStream);
        // More than two children means both voting cards are laid out.
        Backend.until(() -> list.getChildCount() > 2);

        // A poll vote can move: the right answer gives [0,1], then the left answer turns it into
        // [1,0].
        list.getChildAt(1).findViewById(R.id.pollRightAnswerBtn).performClick();
        Backend.until(() -> held(poll, "poll").equals("[0,1]"));
        Backend.until(() -> text(list.getChildAt(1), R.id.pollVotesNumberText).equals("1 votes"));
        list.getChildAt(1).findViewById(R.id.pollLeftAnswerBtn).performClick();
        Backend.until(() -> held(poll, "poll").equals("[1,0]"));

        // A quiz answer is final: the card disables voting, and a later tap adds no /quiz/answer
        // request.
        list.getChildAt(0).findViewById(R.id.pollRightAnswerBtn).performClick();
        Backend.until(() -> held(quiz, "quiz").equals("[0,1]"));
        Backend.until(() -> !((CardsPollMedia) list.getChildAt(0).findViewById(R.id.cardQuizMedia)).isVotingEnabled());
        long answers = Backend.served("/quiz/answer");
        list.getChildAt(0).findViewById(R.id.pollLeftAnswerBtn).performClick();
        Backend.quiet();
        assertEquals(answers, Backend.served("/quiz/answer"));

        // Tapping the vote count opens the list of users who answered.
        list.getChildAt(0).findViewById(R.id.pollVotesNumberText).performClick();
        android.content.Intent participants = shadowOf(main).getNextStartedActivity();
        assertEquals(UsersListActivity.class.getName(), participants.getComponent().getClassName());
        assertEquals(UserListType.ANSWERS, participants.getSerializableExtra("list_type"));
    }

    @Test
    public void thePostMenuReportsDeletesBlocksAndPublishes() throws Exception {
        AuthSession troll = Backend.signUp("Troll");
        String rude = Backend.postText("Rude post");
        Backend.signUp("Owner");
        Backend.send(FollowRequest.create(troll.getUsername()));
        String mine = Backend.postText("Regret");
        String draft = Backend.postText("Draft");
        // Making the draft private keeps it out of the feed, so only Regret at 0 and the rude post
        // at 1 show.
        Backend.send(ContentPrivacyRequest.create(draft, true));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.until(() -> feedSize() == 2);

        long reports = Backend.served("/content/report");
        // Reporting shows a thank-you toast and sends exactly one request to /content/report.
        tapMenu(card(1), "Report");
        Backend.until(() -> "Thanks, the post has been reported.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(reports + 1, Backend.served("/content/report"));

        tapMenu(card(0), "Delete post");
        // Deletion waits for the confirm button; afterwards the card leaves the feed and the
        // server answers 404 for the post.
        dialog("Delete this post?").findViewById(R.id.md_buttonDefaultPositive).performClick();
        Backend.until(() -> feedSize() == 1);
        assertEquals(404, Backend.send(ContentDetailsRequest.create(mine)).getInt("status"));

        // With Regret gone, the troll's post is card 0, and its menu label carries the author's
        // full name.
        tapMenu(card(0), "Block Troll Tester");
        dialog("Block Troll Tester?").findViewById(R.id.md_buttonDefaultPositive).performClick();
        dialog("Troll Tester has been blocked").dismiss();
        // Blocking removes the troll's post from the feed, and the server answers 404 for it to
        // this user.
        Backend.until(() -> feedSize() == 0);
        assertEquals(404, Backend.send(ContentDetailsRequest.create(rude)).getInt("status"));

        ((ViewPager) main.findViewById(R.id.mainTabsPager)).setCurrentItem(3);
        // The private draft is the one item in tab 3's list; publishing it from its menu must turn
        // its private flag to false on the server.
        ListView profile = list(3, R.id.listView);
        Backend.until(() -> profile.getAdapter() != null && ((HeaderViewListAdapter) profile.getAdapter()).getWrappedAdapter().getCount() == 1);
        View draftCard = ((HeaderViewListAdapter) profile.getAdapter()).getWrappedAdapter().getView(0, null, profile);
        tapMenu(draftCard, "Publish");
        dialog("Publish").findViewById(R.id.md_buttonDefaultPositive).performClick();
        Backend.until(() -> held(draft, "private").equals("false"));
    }

    @Test
    public void anArtistsPlainBlockKeepsTheFansCommentAndLikeOnTheArtistsPost() throws Exception {
        // The SEED data includes the artist account logged in below.
        Backend.start(Backend.SEED);
        AuthSession fan = Backend.signUp("Fan");
        Backend.postText("Fan post");
        // Saving the session makes the seeded artist the current user; the fan's own comment and
        // like pass fan.getToken() explicitly.
        CraveApplication.saveSession(new EmailLoginResponse(Backend.send(EmailLoginRequest.create("nora@example.com", "secret1"))).getAuthSession());
        String post = Backend.postText("Star post");
        Backend.send(FollowRequest.create(fan.getUsername()));
        Backend.send(CommentCreateRequest.create(post, "Love it", null, null), fan.getToken());
        Backend.send(ContentLikeRequest.create(post), fan.getToken());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three cards show, and card 1 is the fan's post, whose menu offers the block.
        Backend.until(() -> feedSize() == 3);

        tapMenu(card(1), "Block Fan Tester");
        // The dialog also offers deleting all their posts and comments, but the positive button
        // does the plain block, which keeps the fan's like and comment.
        dialog("You can also delete all of their posts and comments.").findViewById(R.id.md_buttonDefaultPositive).performClick();
        dialog("Fan Tester has been blocked").dismiss();
        assertEquals(1, Backend.statistic(post, 0));
        JSONObject seenByFan = Backend.send(ContentDetailsRequest.create(post), fan.getToken()).getJSONObject("response").getJSONArray("contents").getJSONObject(0);
        // Read with the fan's token, the post's second statistics entry still counts one.
        assertEquals(1, seenByFan.getJSONArray("statistics").getJSONObject(1).getInt("count"));
    }

    @Test
    public void aPostFromFacebookShowsItsSourceAndItsMenuOpensTheOriginal() throws Exception {
        // The SEED data supplies the only feed item, a post imported from Facebook.
        Backend.start(Backend.SEED);
        Backend.signUp("Reader");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.until(() -> feedSize() == 1);
        // The platform icon is visible, and the menu's "View on Facebook" starts ACTION_VIEW on
        // the post's original url.
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.imgPlatform).getVisibility());
        tapMenu(card(0), "View on Facebook");
        android.content.Intent original = shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, original.getAction());
        assertEquals("https://www.facebook.com/nora/posts/1", original.getDataString());
    }
}
