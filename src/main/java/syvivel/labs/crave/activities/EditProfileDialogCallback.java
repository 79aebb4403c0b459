package syvivel.labs.crave.activities;

class EditProfileDialogCallback extends com.afollestad.materialdialogs.l {
    final EditProfileActivity activity;

    EditProfileDialogCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * super runs first, then the profile is reloaded.
     */
    @Override
    public void a(com.afollestad.materialdialogs.f materialDialog) {
        super.a(materialDialog);
        activity.refreshProfile();
    }
}
