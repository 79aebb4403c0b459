package syvivel.labs.crave.customviews;

/**
 * Dialog callback tied to one FollowButton; onPositive(dialog) only calls super.
 */
class FollowDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final FollowButton button;
    
    FollowDialogCallback(FollowButton button) {
        this.button = button;
    }
    
    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onPositive(dialog);
    }
}
