/*
 * Checks two things about playing an uploaded video. First, play events reach the server only in
 * batches of twenty, which shows in the post's view count. Second, with a seeded backend, the
 * full-screen player asks for a pre-roll ad on its second play and still plays the video when no
 * ad is shown. Each test posts its video through the upload service and takes the post id from the
 * intent of the finished upload's notification. After each test the backend is quietened and
 * started again without a seed.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.ViewGroup;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.actions.Analytics;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.ads.AdPlayerView;
import syvivel.labs.crave.customviews.StreamPlayer;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.network.callbacks.StreamResponse;
import syvivel.labs.crave.services.UploadVideoService;
import syvivel.labs.crave.util.EntityRegistry;

@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Posts a video through the upload service, as the upload screen does, and returns the post's id. */
    private String postVideo() throws Exception {
        // Signs up, runs the upload service by hand, and waits until some notification carries a
        // tap intent.
        Backend.signUp("Viewer");
        File file = Uploads.video(5000);
        Robolectric.buildService(UploadVideoService.class, UploadVideoService.createIntent(app, file, "Clip", "a clip", false))
                .create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Backend.until(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> n.contentIntent != null));
        // The post id is the stream_entity extra of the intent saved in the first posted
        // notification.
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(done.contentIntent).getSavedIntent().getStringExtra("stream_entity");
    }

    private static JSONObject details(String id) throws Exception {
        return Backend.send(ContentDetailsRequest.create(id));
    }

    private static int views(String id) throws Exception {
        // Reads the view count of the first content in the details response. The cast assumes that
        // content is a video, as the posted one is.
        return ((Video) new StreamResponse(details(id)).getContents().get(0).getMedia()).getViewCount();
    }

    private static boolean showsAd(FullScreenPlayerActivity player) {
        // Looks only at the direct children of the layout set as content, so an ad view nested
        // deeper is not found.
        ViewGroup root = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof AdPlayerView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void videoPlaysReachTheServerInBatchesOfTwenty() throws Exception {
        String id = postVideo();
        Analytics analytics = Analytics.getInstance();
        // Flushes the analytics first so that the twenty plays below make up a batch of their own.
        analytics.flush();
        // Nineteen plays stay unsent, so the server still counts no views.
        for (int i = 0; i < 19; i++) {
            analytics.logVideoPlayed(id, "media", 3, 5, true);
        }
        assertEquals(0, views(id));
        // The twentieth play sends the batch. The view count is then polled until it reads 20, and
        // any checked error is rethrown unchecked because the condition cannot throw it.
        analytics.logVideoPlayed(id, "media", 3, 5, true);
        Backend.until(() -> {
            try {
                return views(id) == 20;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @After
    public void unseed() throws Exception {
        Backend.quiet();
        Backend.start();
    }

    @Test
    public void withAnAdTagEverySecondPlayAsksForAPreRollAndWithNoAdTheVideoPlays() throws Exception {
        // Starts the backend with its seed; the @After method restarts it without one.
        Backend.start(Backend.SEED);
        String id = postVideo();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Backend.until(() -> shadowOf(splash).peekNextStartedActivity() != null);   // the config with its fill rates is loaded
        StreamEntity entity = new StreamResponse(details(id)).getContents().get(0);
        EntityRegistry.putItem(entity);
        Video video = (Video) entity.getMedia();
        // Tells Robolectric's player that the video lasts 5000 ms and takes 10 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getUrl()), new ShadowMediaPlayer.MediaInfo(5000, 10));
        Intent intent = FullScreenPlayerActivity.createIntent(app, entity.getEntityId(), video.getUrl(), video.getThumbnail(), 0, false);
        // The same intent is used twice. After create, the first play shows no ad view and the
        // second play shows one.
        for (int play = 1; play <= 2; play++) {
            ActivityController<FullScreenPlayerActivity> controller = Robolectric.buildActivity(FullScreenPlayerActivity.class, intent).create();
            FullScreenPlayerActivity player = controller.get();
            assertEquals(play == 2, showsAd(player));
            // Once the screen is started and visible and the looper is idle, no ad view is left,
            // which lets the video play.
            controller.start().resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(showsAd(player));
            ((StreamPlayer) player.findViewById(R.id.streamPlayer)).onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
            // Robolectric gives the player no surface, so one is handed over directly. Waiting 100
            // ms covers the 10 ms preparation, after which the button shows pause, meaning the
            // video is playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(R.drawable.pause_button_selector, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
        }
    }
}
