/*
 * Tests the screen that follows the end of a live broadcast. A caster signs up, then starts and
 * finishes a live event through backend requests. The recording returned by the finish opens the
 * screen with its entity id, video id and title. saved() edits the title and description and
 * clicks the given button. It then runs EditVideoService by hand and polls the content details
 * until the new description appears. The recording field carries the post from stopBroadcast to
 * saved, so stopBroadcast must run first, as it does when passed as the argument.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.live.LiveBroadcasterActivityTest;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.network.analytics.LiveFinishRequest;
import syvivel.labs.crave.network.analytics.LiveStartRequest;
import syvivel.labs.crave.network.callbacks.PublishPostResponse;
import syvivel.labs.crave.services.EditVideoService;

@RunWith(RobolectricTestRunner.class)
public class UploadLiveActivityTest {
    /**
     * Set by stopBroadcast and read by saved; null until a broadcast has been stopped.
     */
    private StreamEntity recording;

    /** Broadcasts a live event and opens the screen the broadcaster opens when it stops. */
    private UploadLiveActivity stopBroadcast() throws Exception {
        Backend.signUp("Caster");
        String cid = LiveBroadcasterActivityTest.liveEvent("my show");
        // The event is started and then finished; the finish answer is parsed as a publish
        // response whose post is the recording.
        Backend.send(LiveStartRequest.create(cid));
        recording = new PublishPostResponse(Backend.send(LiveFinishRequest.create(cid))).getPost();
        // The cast holds only while the recording's media is a Video; its id and title prefill the
        // screen.
        Video video = (Video) recording.getMedia();
        return Robolectric.buildActivity(UploadLiveActivity.class, UploadLiveActivity.createIntent(RuntimeEnvironment.getApplication(),
                recording.getEntityId(), video.getId(), video.getTitle())).setup().get();
    }

    private JSONObject saved(UploadLiveActivity screen, int button, String text) throws Exception {
        EditText title = screen.findViewById(R.id.titleEditText);
        assertEquals("my show", title.getText().toString());
        title.setText("Best of my show");
        ((EditText) screen.findViewById(R.id.descriptionEditText)).setText(text);
        screen.findViewById(button).performClick();
        assertTrue(screen.isFinishing());
        // The click queues a service start, so the test takes the next started service intent,
        // creates the service and delivers it with flags 0 and start id 1.
        Robolectric.buildService(EditVideoService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        // A one-element array lets the polling lambda store the fetched content for use after the
        // wait.
        JSONObject[] post = new JSONObject[1];
        Backend.until(() -> {
            try {
                post[0] = Backend.send(ContentDetailsRequest.create(recording.getEntityId())).getJSONObject("response")
                        .getJSONArray("contents").getJSONObject(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The edit lands asynchronously. The wait ends once the description text appears
            // anywhere in the content's JSON, and only then is the title checked.
            return post[0].toString().contains(text);
        });
        assertEquals("Best of my show", post[0].getJSONObject("media").getJSONObject("data").getString("title"));
        return post[0];
    }

    @Test
    public void publishesTheRecordingAsAVideo() throws Exception {
        // The Post button publishes the recording as a public video: "private" must be false.
        assertFalse(saved(stopBroadcast(), R.id.btnPost, "the whole show").getBoolean("private"));
    }
}
