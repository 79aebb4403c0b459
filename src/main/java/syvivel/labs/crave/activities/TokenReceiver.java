package syvivel.labs.crave.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the push token from the registration service and sends it to the server.
 */
class TokenReceiver extends BroadcastReceiver {
    final MainActivity activity;

    TokenReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.verifyDevice(intent.getStringExtra("token"));
    }
}
