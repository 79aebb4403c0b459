/*
 * Turns the result of a Firebase custom-token login into a Callback2 call. On success the AuthData
 * is passed straight through. On failure the FirebaseError is converted into an exception for
 * onError.
 */
package syvivel.labs.crave.chat;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import syvivel.labs.crave.chat.api.Callback2;

class AuthCallbackAdapter implements Firebase.AuthResultHandler {
    final Callback2 callback;
    final FirebaseChatConnection connection;

    AuthCallbackAdapter(FirebaseChatConnection connection, Callback2 callback) {
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public void onAuthenticated(final AuthData authData) {
        this.callback.onSuccess(authData);
    }

    @Override
    public void onAuthenticationError(FirebaseError firebaseError) {
        this.callback.onError(firebaseError.toException());
    }
}
