/*
 * Tests the viewer screen of a live broadcast against the test backend. watch() has a caster
 * create and start an event through backend requests, then signs a viewer up and opens the event.
 * Counts of viewers, likes and messages then show on every open viewer. Tests act as different
 * users by swapping the saved session with CraveApplication.saveSession. The last test checks that
 * an event id with no held entity finishes the screen.
 */
package syvivel.labs.crave.activities.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.customviews.ProfileDialogFragment;
import syvivel.labs.crave.customviews.StreamPlayer;
import syvivel.labs.crave.network.analytics.LiveFinishRequest;
import syvivel.labs.crave.network.analytics.LiveStartRequest;

@RunWith(RobolectricTestRunner.class)
public class LiveViewerActivityTest {
    /**
     * Set by watch(); restored with saveSession whenever a test must act as the broadcaster.
     */
    private AuthSession caster;

    /** The caster goes live; a viewer signs up and opens the event. */
    private LiveViewerActivity watch() throws Exception {
        caster = Backend.signUp("Caster");
        // The event is created and started while the caster is the signed-in user, before the
        // viewer signs up.
        String cid = LiveBroadcasterActivityTest.liveEvent("my show");
        Backend.send(LiveStartRequest.create(cid));
        Backend.signUp("Viewer");
        return open(cid);
    }

    private static LiveViewerActivity open(String cid) throws InterruptedException {
        LiveViewerActivity viewer = Robolectric.buildActivity(LiveViewerActivity.class,
                LiveViewerActivity.createIntent(RuntimeEnvironment.getApplication(), cid)).setup().get();
        // Returns only once the chat can send, so a test may call say() at once.
        Backend.until(() -> viewer.chatFragment.canSend());
        return viewer;
    }

    private static void until(LiveBaseActivity screen, int id, String text) throws InterruptedException {
        // Polls until the view's text equals the given string exactly, such as "2" for two
        // viewers.
        Backend.until(() -> text.equals(((TextView) screen.findViewById(id)).getText().toString()));
    }

    private static void say(LiveBaseActivity screen, String text) {
        ((TextView) screen.findViewById(R.id.chatEditText)).setText(text);
        screen.findViewById(R.id.sendBtn).performClick();
    }

    private static View message(LiveBaseActivity screen, int index) throws InterruptedException {
        ListView list = screen.chatFragment.getView().findViewById(R.id.list);
        // Waits for the adapter to hold the row, then builds it straight from the adapter with no
        // recycled view, so a row the list has not laid out can still be read.
        Backend.until(() -> list.getAdapter().getCount() > index);
        return list.getAdapter().getView(index, null, list);
    }

    @Test
    public void watchesLikesAndChatsUntilTheBroadcastEnds() throws Exception {
        LiveViewerActivity viewer = watch();
        // Robolectric draws no surface and decodes no stream: the player gets both as a device would give them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        ((StreamPlayer) viewer.streamFragment.getView().findViewById(R.id.player)).onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        // A second viewer on the same event id raises the first screen's viewer count to 2.
        LiveViewerActivity second = open(viewer.entity.getEntityId());
        until(viewer, R.id.viewersCount, "2");

        viewer.findViewById(R.id.likes).performClick();
        until(viewer, R.id.likesCount, "1");
        // The like from one screen reaches the other, while the viewer and message counts stay as
        // they were.
        until(second, R.id.likesCount, "1");
        assertEquals("2", ((TextView) viewer.findViewById(R.id.viewersCount)).getText().toString());
        assertEquals("0", ((TextView) viewer.findViewById(R.id.messagesCount)).getText().toString());

        // The chat button hides the input on the first tap and shows it again on the second.
        viewer.findViewById(R.id.chatBtn).performClick();
        assertEquals(View.GONE, viewer.findViewById(R.id.chatEditText).getVisibility());
        viewer.findViewById(R.id.chatBtn).performClick();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.chatEditText).getVisibility());

        say(second, "hello there");
        assertEquals("hello there", ((TextView) message(viewer, 0).findViewById(R.id.messageText)).getText().toString());
        until(viewer, R.id.messagesCount, "1");

        // The finish request is sent as the caster; the viewer's stream view then shows the ended
        // text.
        CraveApplication.saveSession(caster);
        Backend.send(LiveFinishRequest.create(viewer.entity.getEntityId()));
        View ended = viewer.streamFragment.getView().findViewById(R.id.broadcast_ended_text);
        Backend.until(() -> ended.getVisibility() == View.VISIBLE);
    }

    @Test
    public void chatCutsLongMessagesAndOpensOnlyOtherPeoplesProfiles() throws Exception {
        LiveViewerActivity viewer = watch();
        AuthSession me = CraveApplication.getSession();
        // Seven runs of ten digits plus five letters make 75 characters; the row shows only the
        // first 60.
        String text = "0123456789".repeat(7) + "abcde";
        say(viewer, text);
        View mine = message(viewer, 0);
        assertEquals(text.substring(0, 60), ((TextView) mine.findViewById(R.id.messageText)).getText().toString());
        // Tapping one's own message opens no profile dialog; idling the main looper first runs any
        // posted work, so the null check comes after it.
        mine.findViewById(R.id.chatRowLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewer.chatFragment.getChildFragmentManager().findFragmentByTag("t"));

        // The caster sends the second message, then the viewer's session comes back before the
        // tap, so that row belongs to someone else and opens the profile under tag "t".
        CraveApplication.saveSession(caster);
        say(viewer, "thanks for watching");
        CraveApplication.saveSession(me);
        message(viewer, 1).findViewById(R.id.chatRowLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileDialogFragment profile = (ProfileDialogFragment) viewer.chatFragment.getChildFragmentManager().findFragmentByTag("t");
        Backend.until(() -> text(profile.getDialog().getWindow().getDecorView()).contains("Caster Tester"));
    }

    @Test
    public void aStreamTheAppNoLongerHoldsClosesTheViewerWithoutACrash() throws Exception {
        Backend.signUp("Viewer");
        // A stale notification or link still names the stream, but the app holds no entity for it.
        LiveViewerActivity viewer = Robolectric.buildActivity(LiveViewerActivity.class,
                LiveViewerActivity.createIntent(RuntimeEnvironment.getApplication(), "gone")).setup().get();
        // The screen closes itself during setup instead of throwing.
        assertTrue(viewer.isFinishing());
    }

    /**
     * Collects the text of a view tree depth first: a TextView gives its text and a newline, a
     * ViewGroup joins its children in order, and any other view gives an empty string.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
