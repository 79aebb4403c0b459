/*
 * Reports the outcome of a password reset request in a dialog over SignupFormFragment's activity.
 * Only a response whose ApiResponse has no error shows the success text. A failed request and an
 * error response both show the same email_error text, so the user cannot tell them apart.
 */
package syvivel.labs.crave.fragments.onboarding;

import com.splay.jockiboijonna.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.Helpers;

class ForgotPasswordResponseCallback implements ResponseCallback {
    final SignupFormFragment fragment;
    ForgotPasswordResponseCallback(SignupFormFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(Exception ex) {
        Helpers.showThreeButtonDialog(fragment.getActivity(),
                R.string.onboarding_forgot_password_title,
                R.string.onboarding_forgot_password_email_error,
                R.string.onboarding_forgot_password_ok,
                null);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The JSON is wrapped in ApiResponse only to read hasError(); no other field is used.
        ApiResponse response = new ApiResponse(jsonObject);
        if(!response.hasError()) {
            Helpers.showThreeButtonDialog(fragment.getActivity(),
                    R.string.onboarding_forgot_password_title,
                    R.string.onboarding_forgot_password_success,
                    R.string.onboarding_forgot_password_ok,
                    null);
        } else {
            Helpers.showThreeButtonDialog(fragment.getActivity(),
                    R.string.onboarding_forgot_password_title,
                    R.string.onboarding_forgot_password_email_error,
                    R.string.onboarding_forgot_password_ok,
                    null);
        }
    }
}
