/*
 * Shows the splash layout and runs SplashRunnable one second after each start. continueStartup
 * requests the config. onShareClicked opens MainActivity when a saved session exists, or login
 * otherwise, and finishes the splash in both cases.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.analytics.ConfigRequest;
import syvivel.labs.crave.util.CraveLog;

public class SplashActivity extends BaseCraveActivity {

    private Handler splashHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashHandler = new Handler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted on every start; a stop before the 1000 ms pass cancels it, and the next start
        // waits the full delay again.
        splashHandler.postDelayed(new SplashRunnable(this), 1000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null token removes every pending callback and message, so the runnable cannot fire
        // while the screen is stopped.
        splashHandler.removeCallbacksAndMessages(null);
    }

    final void continueStartup() {
        sendRequest(ConfigRequest.create(), new SplashLoadCallback(this));
    }

    final void onShareClicked() {
        // The session is loaded before getSession so the null check sees the saved state.
        CraveApplication.loadSession();
        final AuthSession authSession = CraveApplication.getSession();
        if(authSession != null) {
            String hell = getString(R.string.hello);
            Toast.makeText(this, hell + " " + authSession.getDisplayName() , Toast.LENGTH_LONG).show();


            CraveLog.logMessage("Username: " + authSession.getUsername());


            final Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent loginIntent = LoginActivity.createIntent(this);
            if(loginIntent != null) {
                startActivity(loginIntent);
            }
        }
        // Finishes in both branches so Back does not return to the splash.
        finish();
    }
}
