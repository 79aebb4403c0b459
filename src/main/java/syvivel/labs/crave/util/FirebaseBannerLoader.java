/*
 * Connects to a banner store in asynchronous steps. init sends a FirechatRequest once a user is
 * signed in, and BannerResponseCallback passes the returned token to authenticate. authenticate
 * opens the Firebase reference and signs in with that token. LoginAuthHandler then calls
 * attachListeners on success or clears firebase on failure.
 */
package syvivel.labs.crave.util;

import android.content.Context;
import android.text.TextUtils;

import com.firebase.client.Firebase;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.actions.BaseRequest;
import syvivel.labs.crave.network.analytics.FirechatRequest;

public class FirebaseBannerLoader
{
    Firebase            firebase;
    BannerListener      listener;

    final void attachListeners()
    {
        firebase.addAuthStateListener(new AuthStateLogger(this));
        firebase.addChildEventListener(new BannerChildEventListener(this));
    }

    void authenticate(String token)
    {
        if (!TextUtils.isEmpty(token))
        {
            firebase = new Firebase("https://banner-store.example/" + CraveApplication.getAppId() + "/banners");
            firebase.authWithCustomToken(token, new LoginAuthHandler(this));
        }
    }

    public void init(Context context)
    {
        // A non-null firebase skips the request. Because a failed sign-in sets it back to null, a
        // later init call starts over.
        if ((firebase == null) && (CraveApplication.getCurrentUser() != null))
        {
            Firebase.setAndroidContext(context);

            final FirechatRequest request = FirechatRequest.create();

            new BaseRequest().send(request, new BannerResponseCallback(this));
        }
    }

    public void setListener(BannerListener bannerListener) { listener = bannerListener; }


}
