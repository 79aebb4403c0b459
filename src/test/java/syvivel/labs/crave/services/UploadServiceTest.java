/*
 * Robolectric tests cover UploadPhotoService. start() builds the upload intent and runs the start
 * command. ended() waits until some notification no longer carries the uploading title, then
 * returns all of them. upload() joins the two. The tests check that a finished upload opens
 * PostViewActivity for a post with the sent text, that two uploads open different posts, that a
 * missing file fails, and that logging out mid-upload leaves a single failed notification with no
 * progress.
 */
package syvivel.labs.crave.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.PostViewActivity;
import syvivel.labs.crave.activities.SplashActivity;
import syvivel.labs.crave.activities.uploadcontent.Uploads;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;

@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the upload on the service's own worker thread. */
    private UploadPhotoService start(File photo) {
        Intent intent = UploadPhotoService.createIntent(app, photo, "Title", "hello from the service", false);
        return Robolectric.buildService(UploadPhotoService.class, intent).create().startCommand(0, 1).get();
    }

    /** Runs the upload on the service's own worker thread and returns the notifications once it has ended. */
    private List<Notification> upload(File photo) throws InterruptedException {
        start(photo);
        return ended();
    }

    private List<Notification> ended() throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String uploading = app.getString(R.string.notification_upload_uploading);
        // Any notification whose title differs from the uploading title means the upload has
        // ended, whether it completed or failed.
        Backend.until(() -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> !uploading.equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())));
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aPhotoUploadEndsInANotificationThatOpensThePost() throws Exception {
        Backend.signUp("Uploader");
        List<Notification> shown = upload(Uploads.image(new File(app.getCacheDir(), "upload.jpg").getPath()));
        assertEquals(1, shown.size());
        Notification done = shown.get(0);
        assertEquals(app.getString(R.string.notification_upload_completed), done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(PostViewActivity.class.getName(), open.getComponent().getClassName());
        // The post's text is read from response.contents[0].posts[0].data.text of the details
        // answer.
        String text = Backend.send(ContentDetailsRequest.create(open.getStringExtra("stream_entity"))).getJSONObject("response")
                .getJSONArray("contents").getJSONObject(0).getJSONArray("posts").getJSONObject(0).getJSONObject("data").getString("text");
        assertEquals("hello from the service", text);
    }

    @Test
    public void eachCompletedUploadOpensItsOwnPost() throws Exception {
        Backend.signUp("Repeater");
        upload(Uploads.image(new File(app.getCacheDir(), "first.jpg").getPath()));
        upload(Uploads.image(new File(app.getCacheDir(), "second.jpg").getPath()));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The second upload may still be settling, so this waits until two notifications carry a
        // content intent before comparing their stream_entity extras.
        Backend.until(() -> shadowOf(manager).getAllNotifications().stream().filter(n -> n.contentIntent != null).count() == 2);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertNotEquals(shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("stream_entity"),
                shadowOf(shown.get(1).contentIntent).getSavedIntent().getStringExtra("stream_entity"));
    }

    @Test
    public void aFailedUploadReplacesTheProgressWithAFailedNotification() throws Exception {
        Backend.signUp("Unlucky");
        // Nothing writes missing.png, so the upload fails.
        List<Notification> shown = upload(new File(app.getCacheDir(), "missing.png"));
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.notification_upload_failed), shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void anUploadThatFailsAfterItsProgressLeavesNoProgressBehind() throws Exception {
        Backend.signUp("Leaving");
        UploadPhotoService service = start(Uploads.image(new File(app.getCacheDir(), "long.jpg").getPath()));
        // The user logs out once the upload shows progress, before the answer of its next step is handled.
        for (int i = 0; i < 500 && service.lastProgress == 0; i++) {
            Thread.sleep(20);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // A built but not set-up SplashActivity supplies the activity that logout takes.
        CraveApplication.logout(Robolectric.buildActivity(SplashActivity.class).get());
        ended();
        // Progress is shown 1.5 s after it is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After idling past the 1.5 s delay, a late progress notification would have shown. Only
        // one failed notification, with a progress max of 0, may remain.
        List<Notification> shown = ended();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.notification_upload_failed), shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(0, shown.get(0).extras.getInt(Notification.EXTRA_PROGRESS_MAX));
    }
}
