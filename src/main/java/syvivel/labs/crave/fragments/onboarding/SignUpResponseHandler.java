/*
 * Turns the server's sign-up reply into feedback on the owning LoginFormFragment's email field. An
 * error reply turns the field text red and shows the error message. Any other reply restores the
 * normal colour and hides the error text.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Handles the sign-up response by colouring the email field text and showing or hiding the error text
 * on the owning LoginFormFragment.
 */
class SignUpResponseHandler implements ResponseCallback {
    final LoginFormFragment fragment;

    SignUpResponseHandler(LoginFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception ex) {
        // Failures are only logged, so the form stays exactly as it was before the request.
        Log.e("SignUpFormFragment", "Error:", ex);
    }

    @Override
    public void onSuccess(JSONObject obj) {
        Activity activity = fragment.getActivity();
        // A fragment that is no longer attached to an activity has no views worth updating, so the
        // reply is dropped.
        if (activity == null) {
            return;
        }

        ApiResponse response = new ApiResponse(obj);
        if (response.hasError()) {
            fragment.emailField.setTextColor(fragment.getResources().getColor(R.color.onboarding_edittext_text_color_red));
            fragment.emailErrorText.setVisibility(View.VISIBLE);
            fragment.emailErrorText.setText(response.getError().getMessage());
        } else {
            fragment.emailField.setTextColor(fragment.getResources().getColor(R.color.onboarding_edittext_text_color));
            // INVISIBLE rather than GONE keeps the error row's space, so the form does not shift
            // when the error clears.
            fragment.emailErrorText.setVisibility(View.INVISIBLE);
        }
    }
}
