/*
 * Completes a sign-up started by SignupClickListener and reaches LoginFormFragment through the
 * listener. A failed request, an error response and a session that saveSession refuses all show
 * the same sign-up error. On success it checks that the fragment is still attached, greets the
 * user with a fixed English "Hello " prefix and replaces the activity with MainActivity.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.SignupEmailResponse;

class SignupResponseCallback implements ResponseCallback {
    final SignupClickListener listener;
    SignupResponseCallback(SignupClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onError(Exception ex) {
        listener.fragment.showSignupError();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        SignupEmailResponse signupResponse = new SignupEmailResponse(jsonObject);
        if (!signupResponse.hasError()) {
            if (CraveApplication.saveSession(signupResponse.getAuthSession())) {
                // The session is already saved when this check returns early; only the greeting
                // and the switch of activity are skipped.
                if (!listener.fragment.isAdded() || listener.fragment.getActivity() == null) {
                    return;
                }
                Toast.makeText(listener.fragment.getActivity(), "Hello " + CraveApplication.getCurrentUser().getName(),
                        Toast.LENGTH_LONG).show();
                Intent newIntent = new Intent(listener.fragment.getActivity(), MainActivity.class);
                listener.fragment.startActivity(newIntent);
                // MainActivity starts before getActivity() is finished.
                listener.fragment.getActivity().finish();
            } else {
                listener.fragment.showSignupError();
            }

        } else {
            listener.fragment.showSignupError();
        }
    }
}
