/*
 * Receives push messages through GcmListenerService, logs every key and value of the payload, and
 * may turn the message into a status-bar notification. onMessageReceived returns without notifying
 * unless CraveApplication reports a current user. It then builds a PushNotification from the type
 * and extras keys and decides whether to notify. showNotification builds an intent to MainActivity
 * that carries that PushNotification and posts it under the static notificationId counter.
 */
package syvivel.labs.crave.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.BaseCraveActivity;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.entities.PushNotification;
import syvivel.labs.crave.util.CraveLog;

public class CraveGcmListenerService extends GcmListenerService {

    /**
     * Shared by every message this process handles; it serves as both the notification id and the
     * PendingIntent request code. Each message therefore gets its own notification and its own
     * pending intent rather than replacing the last one. The counter starts again at 1 when the
     * process is recreated.
     */
    private static int notificationId = 1;

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        CraveLog.logMessage("------------- onMessageReceived ------------");
        for (String key : data.keySet()) {
            CraveLog.logMessage(key + "=" + data.getString(key));
        }
        CraveLog.logMessage("------------- onMessageReceived ------------");

        if (CraveApplication.getCurrentUser() != null) {
            String type = data.getString("type");
            String extras = data.getString("extras");
            PushNotification pushNotification = new PushNotification(type, extras);

            // While any screen is resumed, only these two types still notify; every other type is
            // shown only when isAnyScreenResumed returns false.
            if (!BaseCraveActivity.isAnyScreenResumed()
                    || pushNotification.getType().equals("social_dist_failed")
                    || pushNotification.getType().equals("content_ready")) {
                // The visible text comes from the alert key, while type and extras travel to
                // MainActivity inside the PushNotification.
                showNotification(getString(R.string.app_name), data.getString("alert"), pushNotification);
            }
        }
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     */
    private void showNotification(String title, String body, PushNotification pushNotification) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notification", pushNotification);

        // FLAG_UPDATE_CURRENT replaces the extras of a pending intent with the same request code,
        // so the per-message code keeps older notifications opening their own payload.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // live pushes play the bundled ring sound
        Uri soundUri;
        if (pushNotification.getType().equals("push_live")) {
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.shortring);
        } else {
            soundUri = defaultSoundUri;
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.notification_star_icon)
                .setContentTitle(title)
                .setLargeIcon(icon)
                .setContentText(body).setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Incrementing only after notify keeps this notification's id equal to the request code
        // used for its PendingIntent above.
        notificationManager.notify(notificationId, notificationBuilder.build());
        notificationId++;
    }
}
