/*
 * Completes an email login started by LoginClickListener and reaches SignupFormFragment through
 * the listener. A failed request logs the exception and shows the login error, and an error
 * response shows the invalid credentials error. A successful response saves the session. If saving
 * succeeds and the fragment is still attached, it greets the user and replaces the activity with
 * MainActivity.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.content.Intent;
import android.widget.Toast;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.network.callbacks.EmailLoginResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class LoginResponseCallback implements ResponseCallback {
    final LoginClickListener listener;
    LoginResponseCallback(LoginClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onError(Exception ex) {
        listener.fragment.showLoginError();
        com.soundcloud.android.crop.Log.e("LoginFormFragment", ex);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        EmailLoginResponse loginResponse = new EmailLoginResponse(jsonObject);
        if (!loginResponse.hasError()) {
            // If saveSession returns false, nothing is shown. The session is saved before the
            // isAdded check, so it is kept even when the fragment is gone.
            if (CraveApplication.saveSession(loginResponse.getAuthSession())) {
                if (!listener.fragment.isAdded() || listener.fragment.getActivity() == null) {
                    return;
                }
                Toast.makeText(listener.fragment.getActivity(), listener.fragment.getString(R.string.hello) + " " + CraveApplication.getCurrentUser().getName(), Toast.LENGTH_LONG).show();

                Intent newIntent = new Intent(listener.fragment.rootView.getContext(), MainActivity.class);
                listener.fragment.startActivity(newIntent);
                listener.fragment.getActivity().finish();
            }
        } else {
            listener.fragment.showInvalidCredentialsError();
        }
    }
}
