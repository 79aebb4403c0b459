/*
 * Builds a sign-up form with email, password, first and last name fields and an optional profile
 * picture, and drives the activity's shared submit button. Text watchers and focus listeners are
 * attached in onCreateView. Leaving the email or password field calls checkEmailAvailable, which
 * sends an email validation request and shows or hides the password hint. The profile picture runs
 * through onActivityResult: a picked image (request 1) goes to startCrop, the crop returns with
 * request 6709, and handleCropResult stores it in avatarFile, which SignupClickListener sends with
 * the form.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.splay.jockiboijonna.R;

import java.io.File;

import syvivel.labs.crave.fragments.BaseFragment;
import syvivel.labs.crave.network.analytics.EmailValidationRequest;
import syvivel.labs.crave.util.CropIntentBuilder;
import syvivel.labs.crave.util.Helpers;

public class LoginFormFragment extends BaseFragment {

    /**
     * Package-visible so the listener and callback classes in this package can read the form
     * directly.
     */
    EditText emailField;
    EditText passwordField;
    EditText firstNameField;
    EditText lastNameField;
    TextView emailErrorText;
    private TextView passwordErrorText;
    private Button submitButton;
    private RelativeLayout profilePictureLayout;
    private ImageView profileImageView;

    private TextWatcher fieldWatcher;
    private View.OnFocusChangeListener focusListener;
    
    private int cropCounter = 1;


    /**
     * Stays null until a crop succeeds; SignupClickListener passes it on as it is, null included.
     */
    File avatarFile;

    /**
     * Minimum lengths are 2 for the email, first name and last name, and 6 for the password. For
     * example, a 5-character password makes this false even when every other field is filled.
     */
    final boolean hasRequiredFields() {
        return emailField.getText().length() > 1
                && passwordField.getText().length() > 5
                && firstNameField.getText().length() > 1
                && lastNameField.getText().length() > 1;
    }

    final void showInvalidEmailError() {
        Helpers.showThreeButtonDialog(getActivity(), R.string.error_title_sorry, R.string.onboarding_email_error, R.string.error_ok, null);
    }

    final void showSignupError() {
        Helpers.showThreeButtonDialog(getActivity(), R.string.error_title_sorry, R.string.error_signup, R.string.error_ok, null);
    }

    /**
     * Picasso's cached entry for the file is cleared before loading, because a new fragment reuses
     * crop file names and an image cached under the same path would otherwise be shown. A
     * resultCode of 404 shows the crop error's message, and any other code that is not RESULT_OK
     * is ignored.
     */
    private void handleCropResult(int resultCode, Intent result) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            Uri croppedUri = CropIntentBuilder.getOutputUri(result);
            avatarFile = new File(croppedUri.getPath());
            com.squareup.picasso.Picasso.with(getActivity()).invalidate(avatarFile);
            com.squareup.picasso.Picasso.with(getActivity()).load(avatarFile).centerCrop().fit().noFade().transform(Helpers.createThumbnailTransform(getActivity()))
                    .error(R.drawable.general_male_placeholder).into(profileImageView);
        } else if (resultCode == 404) {
            Toast.makeText(getActivity(), CropIntentBuilder.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void startCrop(Uri source) {
        // Every crop is written to a new file name
        cropCounter++;
        // The counter starts at 1 and is raised before use, so the first crop writes
        // syvivel_profile_cropped2 and the next syvivel_profile_cropped3. The count is per instance,
        // so a new fragment reuses these names.
        Uri destination = Uri.fromFile(new File(getActivity().getExternalCacheDir(), "syvivel_profile_cropped" + cropCounter));
        // The crop is square and writes to the cache file above. Its result comes back through
        // onActivityResult(int, int, Intent).
        CropIntentBuilder.of(source, destination).withSquareAspect().start(getActivity(), this);
    }

    /**
     * Sends the validation request and then checks the password length right away, apart from the
     * answer. Under 6 characters shows the password error; 6 or more hides it with INVISIBLE,
     * which keeps its layout space.
     */
    void checkEmailAvailable(String email) {
        EmailValidationRequest emailRequest
                = EmailValidationRequest.create(email);
        requestData(emailRequest, new SignUpResponseHandler(this));

        if (passwordField.getText().length() < 6) {
            passwordErrorText.setVisibility(View.VISIBLE);
            passwordErrorText.setText(getResources().getString(R.string.onboarding_error_password));
        } else {
            passwordErrorText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Besides enabling or disabling the button, sets its text color: the onboarding enable color
     * when on, gray when off.
     */
    void setSubmitEnabled(boolean enable) {
        submitButton.setEnabled(enable);

        if (enable) {
            submitButton.setTextColor(getResources().getColor(R.color.onboarding_form_button_enable));
        } else {
            submitButton.setTextColor(Color.GRAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_signup_form, null);

        emailField = ((EditText) rootView.findViewById(R.id.editTextEmail));
        passwordField = ((EditText) rootView.findViewById(R.id.editTextPassword));
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        firstNameField = ((EditText) rootView.findViewById(R.id.editTextFirstName));
        lastNameField = ((EditText) rootView.findViewById(R.id.editTextLastName));
        emailErrorText = ((TextView) rootView.findViewById(R.id.txtEmailErr));
        passwordErrorText = ((TextView) rootView.findViewById(R.id.txtPasswordErr));
        // Looked up in the activity; the text, visibility and listener set below replace whatever
        // another form set before.
        submitButton = (Button) getActivity().findViewById(R.id.btnForm);
        profilePictureLayout = (RelativeLayout) rootView.findViewById(R.id.profilePictureLayout);
        profileImageView = (ImageView) rootView.findViewById(R.id.imgUser);

        // Starts disabled and is re-enabled only through setSubmitEnabled, which is
        // package-visible.
        setSubmitEnabled(false);

        // Tints the underline of each field's background drawable; SRC_ATOP keeps the drawable's
        // shape and replaces its color.
        emailField.getBackground().setColorFilter(getResources().getColor(R.color.onboarding_edittext_line_color), PorterDuff.Mode.SRC_ATOP);
        passwordField.getBackground().setColorFilter(getResources().getColor(R.color.onboarding_edittext_line_color), PorterDuff.Mode.SRC_ATOP);
        firstNameField.getBackground().setColorFilter(getResources().getColor(R.color.onboarding_edittext_line_color), PorterDuff.Mode.SRC_ATOP);
        lastNameField.getBackground().setColorFilter(getResources().getColor(R.color.onboarding_edittext_line_color), PorterDuff.Mode.SRC_ATOP);

        emailField.setOnFocusChangeListener(new SignupEmailFocusListener(this));
        emailField.requestFocus();

        fieldWatcher = new SignupTextWatcher(this);

        focusListener = new FieldFocusListener(this);

        // One watcher instance is shared by all four fields.
        emailField.addTextChangedListener(fieldWatcher);
        passwordField.addTextChangedListener(fieldWatcher);
        firstNameField.addTextChangedListener(fieldWatcher);
        lastNameField.addTextChangedListener(fieldWatcher);

        emailField.setOnFocusChangeListener(focusListener);
        passwordField.setOnFocusChangeListener(focusListener);

        submitButton.setText(getResources().getString(R.string.onboarding_signup));
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new SignupClickListener(this));
        profilePictureLayout.setOnClickListener(new ProfilePictureClickListener(this));

        return rootView;
    }

    /**
     * Request 1 is handled only with RESULT_OK, and getData() on its result is the picked image.
     * Request 6709 passes every result code on to handleCropResult, and any other request is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = result.getData();
            startCrop(imageUri);
        } else if (requestCode == 6709) {
            handleCropResult(resultCode, result);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
