/*
 * Receives the result of signing in with a custom token. Success makes the loader attach its
 * auth-state and child listeners, and failure resets loader.firebase to null so a later init call
 * starts over.
 */
package syvivel.labs.crave.util;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

class LoginAuthHandler implements Firebase.AuthResultHandler
{
    final FirebaseBannerLoader loader;

    LoginAuthHandler(FirebaseBannerLoader bannerLoader)
    {
        loader = bannerLoader;
    }

    @Override
    public void onAuthenticated(AuthData authData)
    {
        loader.attachListeners();
    }

    @Override
    public void onAuthenticationError(FirebaseError firebaseError)
    {
        loader.firebase = null;
    }
}
