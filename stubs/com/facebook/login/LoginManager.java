// Stand-in for the Facebook SDK's LoginManager (sign-in SDK not on the build): a login is cancelled unless a test or the launcher's `facebook` step set AccessToken's current token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Answers the registered callback on the main thread. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> cb = callback;
        final AccessToken token = AccessToken.getCurrentAccessToken();
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null) {
                cb.onCancel();
            } else {
                cb.onSuccess(new LoginResult(token));
            }
        });
    }
}
