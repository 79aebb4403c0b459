/*
 * Firebase auth-state listener that writes each change in authentication data to the app log,
 * holding the banner loader that registered it.
 */
package syvivel.labs.crave.util;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;

class AuthStateLogger implements Firebase.AuthStateListener
{
    final FirebaseBannerLoader loader;

    AuthStateLogger(FirebaseBannerLoader bannerLoader)
    {
        loader = bannerLoader;
    }

    @Override
    public void onAuthStateChanged(AuthData authData)
    {
        CraveLog.logMessage("onAuthStateChanged: " + authData);
    }
}
