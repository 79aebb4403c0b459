/*
 * Covers the screen a user broadcasts a scheduled live event from. One test goes live and then
 * stops, which leads into saving the recording. Another checks that the broadcast is sized to the
 * front camera, and a third that anyone other than the event's author is turned away. liveEvent is
 * public and static: it schedules the event, posts it and registers the loaded entity. open builds
 * the screen for that content id, and confirm presses the positive button of the latest showing
 * dialog.
 */
package syvivel.labs.crave.activities.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import io.lanbevio.sdk.Lanbevio;
import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.uploadcontent.UploadLiveActivity;
import syvivel.labs.crave.network.analytics.ContentCreateRequest;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.network.analytics.MediaUploadLiveRequest;
import syvivel.labs.crave.network.callbacks.StreamResponse;
import syvivel.labs.crave.util.EntityRegistry;

@RunWith(RobolectricTestRunner.class)
public class LiveBroadcasterActivityTest {
    /** Schedules a live event for the signed-in user, as the schedule screen's upload does, and loads it as a feed would. */
    public static String liveEvent(String text) throws Exception {
        // Creates the live media first, then a post carrying it. The content id is read from the
        // first item of the new content data.
        String media = Backend.send(MediaUploadLiveRequest.create("2030-01-01T10:00:00+0000", null, text))
                .getJSONObject("response").getString("id");
        String cid = Backend.send(ContentCreateRequest.create(text, media, false)).getJSONObject("response")
                .getJSONObject("new_content_data").getJSONArray("item").getJSONObject(0).getString("id");
        // Fetches the post's details and puts every returned content into the entity registry
        // before the screen is opened.
        EntityRegistry.putItems(new StreamResponse(Backend.send(ContentDetailsRequest.create(cid))).getContents());
        return cid;
    }

    private static LiveBroadcasterActivity open(String cid) {
        return Robolectric.buildActivity(LiveBroadcasterActivity.class,
                LiveBroadcasterActivity.createIntent(RuntimeEnvironment.getApplication(), cid)).setup().get();
    }

    private static void confirm() throws InterruptedException {
        // Waits until the latest dialog is a MaterialDialog and is showing, then taps its positive
        // button.
        Backend.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void goesLiveAndStopsIntoSavingTheRecording() throws Exception {
        Backend.signUp("Caster");
        String cid = liveEvent("my show");
        LiveBroadcasterActivity caster = open(cid);
        View record = caster.findViewById(R.id.recordBtn);
        // The record button stays hidden until the screen is ready to broadcast.
        Backend.until(() -> record.getVisibility() == View.VISIBLE);
        record.performClick();
        // After the 3-2-1 count the timer runs, and the live label shows once a segment reached the media server.
        Backend.until(() -> caster.findViewById(R.id.liveLabel) != null && caster.findViewById(R.id.liveLabel).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, caster.findViewById(R.id.timer).getVisibility());

        // A second tap on record stops the broadcast, and the dialog that follows has to be
        // confirmed.
        record.performClick();
        confirm();
        Backend.until(() -> shadowOf(caster).peekNextStartedActivity() != null);
        Intent next = shadowOf(caster).getNextStartedActivity();
        assertEquals(UploadLiveActivity.class.getName(), next.getComponent().getClassName());
        // The saving screen receives the event's text as its default title, along with the
        // recording's content id and media id.
        assertEquals("my show", next.getStringExtra("default_title"));
        JSONObject recording = Backend.send(ContentDetailsRequest.create(next.getStringExtra("content_id")))
                .getJSONObject("response").getJSONArray("contents").getJSONObject(0);
        // The recording is stored as a private post whose media matches the handed-over media id
        // and has a duration of at least 3.
        assertTrue(recording.getBoolean("private"));
        assertEquals(next.getStringExtra("media_id"), recording.getJSONObject("media").getString("id"));
        assertTrue(recording.getJSONObject("media").getJSONObject("data").getInt("duration") >= 3);
        // The original event's details now answer with status 1009.
        assertEquals(1009, Backend.send(ContentDetailsRequest.create(cid)).getInt("status"));
    }

    @Test
    public void broadcastsInTheShapeOfTheFrontCamerasPictures() throws Exception {
        // Registers a single camera, facing front, at index 0.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Backend.signUp("Caster");
        LiveBroadcasterActivity caster = open(liveEvent("selfie show"));
        // Once the record button shows, the broadcaster has been configured. A 4:3 shape at the
        // requested width of 640 gives 640 * 3 / 4 = 480.
        Backend.until(() -> caster.findViewById(R.id.recordBtn).getVisibility() == View.VISIBLE);
        // The server asks for 640x360, and the front camera's last picture size, 800x600, is 4:3.
        assertEquals(480, Lanbevio.getBroadcasterConfiguration().getHeight());
    }

    @Test
    public void onlyTheAuthorCanBroadcastAnEvent() throws Exception {
        Backend.signUp("Owner");
        String cid = liveEvent("not yours");
        // The screen is opened while Other is signed in, so the record button stays hidden, a
        // dialog shows, and confirming it closes the screen.
        Backend.signUp("Other");
        LiveBroadcasterActivity other = open(cid);
        Backend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, other.findViewById(R.id.recordBtn).getVisibility());
        confirm();
        assertTrue(other.isFinishing());
    }
}
