/*
 * Robolectric tests cover push handling. push() builds a message intent with from, type, alert and
 * extras, runs CraveGcmListenerService's start command, and returns every notification posted so
 * far. The result therefore counts earlier pushes from the same test. The tests check that the
 * main screen registers the device through RegistrationIntentService, that notifications appear
 * only for a signed-in user who is away from the app, and that each notification opens its own
 * push.
 */
package syvivel.labs.crave.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.splay.jockiboijonna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.entities.PushNotification;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static List<Notification> push(String type, String alert) {
        Intent message = new Intent().putExtra("from", "sender").putExtra("type", type).putExtra("alert", alert)
                .putExtra("extras", "{\"content_ids\":[\"1\"]}");
        Robolectric.buildService(CraveGcmListenerService.class, message).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void mainScreenRegistersThePushTokenWithTheServer() throws Exception {
        // ANDROID_ID is set before the main screen starts, as part of the device state the
        // registration sends.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        Backend.signUp("Pushed");
        long before = Backend.served("/notify/update_device");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main activity only starts the registration service. The test builds it and handles
        // the intent itself, then expects one more /notify/update_device request.
        Intent registration = shadowOf(main).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        Backend.until(() -> Backend.served("/notify/update_device") == before + 1);
    }

    @Test
    public void aPushShowsANotificationForASignedInUserAwayFromTheApp() throws Exception {
        // With no user signed in, nothing is shown. Once signed in with the main screen in front,
        // push_live shows nothing, but content_ready still posts one.
        Backend.start();
        assertTrue(push("push_live", "Live now").isEmpty());
        Backend.signUp("Fan");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(push("push_live", "Live now").isEmpty());
        assertEquals(1, push("content_ready", "Your video is ready").size());

        // After pause, push_live is shown, and the list holds 2 because the earlier content_ready
        // notification remains.
        main.pause();
        List<Notification> shown = push("push_live", "Live now");
        assertEquals(2, shown.size());
        Notification live = shown.stream().filter(n -> "Live now".equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()))
                .findFirst().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), live.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The sound URI must end with the raw shortring resource id.
        assertTrue(live.sound.toString().endsWith("/" + R.raw.shortring));
        Intent open = shadowOf(live.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("push_live", ((PushNotification) open.getParcelableExtra("notification")).getType());
    }

    @Test
    public void eachWaitingNotificationOpensItsOwnPush() throws Exception {
        Backend.signUp("Waiting");
        // Each alert text equals its type, so the loop can match a notification's text against the
        // type carried in its intent.
        push("content_ready", "content_ready");
        List<Notification> shown = push("social_dist_failed", "social_dist_failed");
        assertEquals(2, shown.size());
        for (Notification each : shown) {
            PushNotification opens = shadowOf(each.contentIntent).getSavedIntent().getParcelableExtra("notification");
            assertEquals(each.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), opens.getType());
        }
    }
}
