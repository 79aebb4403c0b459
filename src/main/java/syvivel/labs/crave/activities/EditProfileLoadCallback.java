package syvivel.labs.crave.activities;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.callbacks.ProfilePictureResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class EditProfileLoadCallback implements ResponseCallback {
    final EditProfileActivity activity;

    EditProfileLoadCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * On error the failure is only logged, and the stored profile keeps its old image URL.
     */
    public void onError(Exception e) {
        Log.e("CraveProfileActivity", "Error: ", e);
    }

    /**
     * When the old URL is non-empty, it is passed to com.squareup.picasso.Picasso before being replaced. The
     * new URL is then shown and persisted last, so the saved profile holds it.
     */
    public void onSuccess(JSONObject response) {
        ProfilePictureResponse imageResponse = new ProfilePictureResponse(response);
        if (!imageResponse.hasError()) {
            if (!TextUtils.isEmpty(this.activity.profile.getPicture())) {
                com.squareup.picasso.Picasso.with(this.activity).invalidate(this.activity.profile.getPicture());
            }
            this.activity.profile.setPicture(imageResponse.getImageUrl());
            this.activity.loadProfileImage(this.activity.profile.getPicture());
            CraveApplication.persist(this.activity.profile);
        }
    }
}
