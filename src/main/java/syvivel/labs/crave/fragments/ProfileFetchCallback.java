/*
 * Receives the profile lookup for the fragment. A success parses the profile and stores it on the
 * fragment and in the shared entity registry, then binds it to the views. Any failure shows the
 * load error instead.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ProfileResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.util.EntityRegistry;

class ProfileFetchCallback implements ResponseCallback {
    final UserProfileFragment fragment;

    ProfileFetchCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
            fragment.showLoadError();
    }

    @Override
    public void onSuccess(JSONObject response) {

            fragment.user = new ProfileResponse(response).getProfile();

            EntityRegistry.putProfile(fragment.user);
            fragment.bindUser();

    }
}
