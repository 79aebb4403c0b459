/*
 * Runs on the IntentService worker thread to fetch a GCM registration token for the sender id
 * stored in resources. It hands the token to in-process receivers as a local broadcast with action
 * registrationComplete and extra token. Any exception is logged and swallowed, so no broadcast is
 * sent when fetching fails.
 */
package syvivel.labs.crave.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;
import com.splay.jockiboijonna.R;

import syvivel.labs.crave.util.CraveLog;

public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    private void broadcastToken(String token) {
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken is a blocking network call, which is why it runs in onHandleIntent off the
            // main thread.
            String token = instanceID.getToken(getString(R.string.gcm_sender_id), "GCM", null);

            CraveLog.logMessage("GCM Registration Token received");

            broadcastToken(token);
        } catch (Exception e) {
            CraveLog.logException(e);
        }
    }
}
