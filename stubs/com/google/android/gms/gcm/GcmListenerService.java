// Stand-in for GCM's GcmListenerService (push service not on the build): a message arrives only when a test starts the service with one.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    /** from: the sender id; data: the message's key/value pairs. */
    public void onMessageReceived(String from, Bundle data) {
    }

    /** The intent's "from" extra names the sender, and its extras are the message. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(intent.getStringExtra("from"), intent.getExtras());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
