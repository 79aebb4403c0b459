/*
 * Applies a new cover photo from an upload reply: when the response has no error, any non-empty
 * old cover URL is invalidated in Picasso, and the new URL is stored on the profile, shown and
 * then persisted. A failed request is only logged, and a response flagged as an error leaves the
 * profile unchanged.
 */
package syvivel.labs.crave.activities;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.callbacks.CoverPhotoResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class EditProfileCoverCallback implements ResponseCallback {
    final EditProfileActivity activity;

    EditProfileCoverCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    public void onError(Exception e) {
        Log.e("CraveProfileActivity", "Error: ", e);
    }

    public void onSuccess(JSONObject response) {
        CoverPhotoResponse imageResponse = new CoverPhotoResponse(response);
        if (!imageResponse.hasError()) {
            // The old URL is invalidated here because setCoverPhoto replaces it on the next line,
            // so this must come first.
            if (!TextUtils.isEmpty(this.activity.profile.getCoverPhoto())) {
                com.squareup.picasso.Picasso.with(this.activity).invalidate(this.activity.profile.getCoverPhoto());
            }
            this.activity.profile.setCoverPhoto(imageResponse.getImageUrl());
            this.activity.loadCoverImage(this.activity.profile.getCoverPhoto());
            CraveApplication.persist(this.activity.profile);
        }
    }
}
