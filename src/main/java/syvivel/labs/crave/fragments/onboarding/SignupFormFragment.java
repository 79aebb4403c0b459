/*
 * Builds a login form with email and password fields, a forgot-password link and the activity's
 * shared submit button. The button is labelled onboarding_login and sends through
 * LoginClickListener, and the link goes through ForgotPasswordClickListener to
 * onForgotPasswordClicked. The fields and rootView are package-visible because those listeners and
 * the response callbacks read them. showLoginError and showInvalidCredentialsError are the two
 * dialogs LoginResponseCallback chooses between.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.fragments.BaseFragment;
import syvivel.labs.crave.network.analytics.PasswordResetEmailRequest;
import syvivel.labs.crave.util.Helpers;

public class SignupFormFragment extends BaseFragment {

    /**
     * Kept as a field because LoginResponseCallback uses its context to start MainActivity.
     */
    View rootView;
    EditText emailField;
    EditText passwordField;
    private Button mSubmitButton;
    
    final void showLoginError() {
        Helpers.showThreeButtonDialog(getActivity(), R.string.error_title_sorry, R.string.error_login, R.string.error_ok, null);
    }

    final void showInvalidCredentialsError() {
        Helpers.showThreeButtonDialog(getActivity(), R.string.error_title_sorry, R.string.error_login_credentials, R.string.error_ok, null);
    }

    /**
     * Checks in steps: an empty field shows the oops dialog with the forgot-password message, a
     * non-empty invalid email shows the email error dialog, and only a valid email sends the reset
     * request. Unlike the login click, it uses the email as typed, not lowercased.
     */
    final void onForgotPasswordClicked() {
        String email = emailField.getText().toString();
        if(TextUtils.isEmpty(email)) {
            showErrorDialog(getResources().getString(R.string.onboarding_forgot_password_message));
            return;
        }

        if(!Helpers.isValidEmail(email)) {
            Helpers.showThreeButtonDialog(getActivity(),
                    R.string.onboarding_forgot_password_title,
                    R.string.onboarding_forgot_password_email_error,
                    R.string.onboarding_forgot_password_ok,
                    null);
        } else {
            PasswordResetEmailRequest emailRequest
                    = PasswordResetEmailRequest.create(email);
            ForgotPasswordResponseCallback callback = new ForgotPasswordResponseCallback(this);
            requestData(emailRequest, callback);
        }
    }

    /**
     * Uses showTextDialog with ready strings, because the message arrives as a String rather than
     * a resource id.
     */
    private void showErrorDialog(String errorMessage) {
        String buttonText = getResources().getString(R.string.error_ok);
        String titleText = getResources().getString(R.string.error_title_oops);
        Helpers.showTextDialog(getActivity(), titleText,  errorMessage, buttonText, null);
    }
    
    /**
     * Colors the button like LoginFormFragment's version: the enable color when on, gray when off.
     */
    private void setSubmitEnabled(boolean enable) {
        mSubmitButton.setEnabled(enable);

        if (enable) {
            mSubmitButton.setTextColor(getResources().getColor(R.color.onboarding_form_button_enable));
        } else {
            mSubmitButton.setTextColor(Color.GRAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_form, null);

        emailField = ((EditText) rootView.findViewById(R.id.editTextEmail));
        passwordField = ((EditText) rootView.findViewById(R.id.editTextPassword));
        passwordField.setTransformationMethod(new PasswordTransformationMethod());

        TextView forgotPassword = ((TextView) rootView.findViewById(R.id.txtForgotPassword));
        
        // The submit button is looked up through getActivity(), not rootView. LoginFormFragment finds the
        // same id and resets its text, state and click listener, so the last form to build its
        // view controls it.
        mSubmitButton = (Button) getActivity().findViewById(R.id.btnForm);

        emailField.getBackground().setColorFilter(getResources().getColor(R.color.onboarding_edittext_line_color), PorterDuff.Mode.SRC_ATOP);
        passwordField.getBackground().setColorFilter(getResources().getColor(R.color.onboarding_edittext_line_color), PorterDuff.Mode.SRC_ATOP);

        forgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));
        
        // Focus on the email field posts the keyboard request through EmailFocusListener; the
        // listener is set before requestFocus, so it sees the focus given when the form opens.
        emailField.setOnFocusChangeListener(new EmailFocusListener(this));
        emailField.requestFocus();

        // The login button is enabled from the start, with no field checks before a click.
        setSubmitEnabled(true);
        
        mSubmitButton.setText(getResources().getString(R.string.onboarding_login));
        mSubmitButton.setVisibility(View.VISIBLE);
        mSubmitButton.setOnClickListener(new LoginClickListener(this));

        return rootView;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
