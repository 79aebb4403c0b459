/*
 * Shows a long toast when a broadcast arrives and NetworkUtil.getConnectivityStatus returns 0;
 * every other status is ignored.
 */
package syvivel.labs.crave.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        int status = NetworkUtil.getConnectivityStatus(context);
        if (status == 0) {
            Toast.makeText(context, "No network connection.", Toast.LENGTH_LONG).show();
        }
    }
}
