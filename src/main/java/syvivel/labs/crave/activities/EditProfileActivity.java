/*
 * createIntent stores the profile in EntityRegistry and passes only its username, which onCreate
 * uses to find the same User again. onCreate fills the text fields from that User and the images
 * from the session. It then wires each button to a listener class that calls back into the package
 * methods here. Logging out goes showEditActions, then refreshProfile, then EditProfileCallback.
 * Saving goes saveProfile to EditProfileSaveCallback, which can use updateProfile and
 * onProfileSaved. Image picks return through onActivityResult, where pickingCover chooses the
 * upload request.
 */
package syvivel.labs.crave.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.AuthSession;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.network.analytics.CoverPhotoUpdateRequest;
import syvivel.labs.crave.network.analytics.LogoutRequest;
import syvivel.labs.crave.network.analytics.ProfilePictureUpdateRequest;
import syvivel.labs.crave.network.analytics.UserInfoUpdateRequest;
import syvivel.labs.crave.network.callbacks.EditProfileResponse;
import syvivel.labs.crave.util.CameraIntentHelper;
import syvivel.labs.crave.util.EntityRegistry;

/**
 * Edits the signed-in user's name, email, bio, location, picture and cover, and offers log out.
 * The picture and cover are sent as soon as they are picked; the text fields on save.
 */
public class EditProfileActivity extends BaseCraveActivity {
    AuthSession profile;
    Dialog progressDialog;
    /**
     * Both pickers use request code 1; this tells the result apart.
     */
    boolean pickingCover;
    private EditText firstNameEdit, lastNameEdit, emailEdit, bioEdit, locationEdit;
    private ImageView coverImage, profileImage;

    /**
     * The user is kept in the registry and found there again by username.
     */
    public static Intent createIntent(Context context, User user) {
        // A null user gives a null Intent, so callers must check the result before starting it.
        if (user == null) {
            return null;
        }
        // Stored before the intent is built, because the intent carries only the username key and
        // onCreate looks the User up by it.
        EntityRegistry.putProfile(user);
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("username", user.getUsername());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Without a session or a registry profile the screen closes at once, before any view is
        // looked up, so the field references stay null.
        profile = CraveApplication.getCurrentUser();
        User user = EntityRegistry.getProfile(getIntent().getStringExtra("username"));
        if (profile == null || user == null) {
            finish();
            return;
        }
        firstNameEdit = (EditText) findViewById(R.id.editFirstName);
        lastNameEdit = (EditText) findViewById(R.id.editLastName);
        emailEdit = (EditText) findViewById(R.id.editEmail);
        bioEdit = (EditText) findViewById(R.id.editBio);
        locationEdit = (EditText) findViewById(R.id.editLocation);
        coverImage = (ImageView) findViewById(R.id.imgCover);
        profileImage = (ImageView) findViewById(R.id.imgProfile);
        firstNameEdit.setText(user.getFirstName());
        lastNameEdit.setText(user.getLastName());
        emailEdit.setText(user.getEmail());
        bioEdit.setText(user.getBio());
        locationEdit.setText(user.getLocation());
        // Picture and cover come from the session, not from the registry User that supplies the
        // text fields.
        loadCoverImage(profile.getCoverPhoto());
        loadProfileImage(profile.getPicture());

        findViewById(R.id.btnBack).setOnClickListener(new EditCloseClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new EditUpdateClickListener(this));
        coverImage.setOnClickListener(new EditPickPhotoClickListener(this));
        profileImage.setOnClickListener(new EditRemovePhotoClickListener(this));
        findViewById(R.id.btnBlockedUsers).setOnClickListener(new EditBlockedUsersClickListener(this));
        findViewById(R.id.btnSettings).setOnClickListener(new EditSettingsClickListener(this));
        findViewById(R.id.btnSupport).setOnClickListener(new EditSupportClickListener(this));
        findViewById(R.id.btnLegal).setOnClickListener(new EditLegalClickListener(this));
        findViewById(R.id.btnLogout).setOnClickListener(new EditActionClickListener(this));
    }

    final void loadCoverImage(String url) {
        // A null or empty URL loads nothing, so whatever the layout shows stays in place.
        if (!TextUtils.isEmpty(url)) {
            com.squareup.picasso.Picasso.with(this).load(url).into(coverImage);
        }
    }

    final void loadProfileImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            com.squareup.picasso.Picasso.with(this).load(url).into(profileImage);
        }
    }

    /**
     * Asks before logging out; EditProfileDialogCallback goes on with refreshProfile.
     */
    final void showEditActions() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(R.string.edit_profile_logout)
                .content(R.string.edit_profile_logout_message).positiveText(R.string.edit_profile_logout)
                .negativeText(R.string.menu_cancel).callback(new EditProfileDialogCallback(this)).show();
    }

    /**
     * Ends the session on the server for this device; EditProfileCallback then logs out locally,
     * whatever the answer.
     */
    final void refreshProfile() {
        // Kept in a field so the dialog can be reached after this method returns; the true
        // argument makes it indeterminate.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.edit_profile_logging_out), true);
        // The device's ANDROID_ID tells the server which device's session to end.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        sendRequest(LogoutRequest.create(deviceId), new EditProfileCallback(this));
    }

    /**
     * An invalid email gives no request, which comes back to the callback as an error.
     */
    final void saveProfile() {
        hideKeyboard();
        // hideKeyboard runs first; all five fields are read as they stand at the moment of the
        // tap, empty ones included.
        sendRequest(UserInfoUpdateRequest.create(firstNameEdit.getText().toString(), lastNameEdit.getText().toString(),
                emailEdit.getText().toString(), bioEdit.getText().toString(), locationEdit.getText().toString()),
                new EditProfileSaveCallback(this));
    }

    final void updateProfile(EditProfileResponse response) {
        // A reply without a profile leaves the registry copy as it was.
        if (response.getProfile() != null) {
            EntityRegistry.putProfile(response.getProfile());
        }
    }

    /**
     * The profile screen reloads on this result.
     */
    final void onProfileSaved() {
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data do nothing. CameraIntentHelper turns the
        // returned data into a file, which is uploaded at once to the endpoint pickingCover
        // selects.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            java.io.File file = new CameraIntentHelper(this).getFileFromResult(data);
            if (pickingCover) {
                sendRequest(CoverPhotoUpdateRequest.create(file), new EditProfileCoverCallback(this));
            } else {
                sendRequest(ProfilePictureUpdateRequest.create(file), new EditProfileLoadCallback(this));
            }
        }
    }
}
