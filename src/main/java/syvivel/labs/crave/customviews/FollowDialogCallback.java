package syvivel.labs.crave.customviews;

/**
 * Dialog callback tied to one FollowButton; a(dialog) only calls super.
 */
class FollowDialogCallback extends com.afollestad.materialdialogs.l {
    final FollowButton button;
    
    FollowDialogCallback(FollowButton button) {
        this.button = button;
    }
    
    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
        super.a(dialog);
    }
}
