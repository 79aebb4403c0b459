package syvivel.labs.crave.customviews;

class BlockButtonDialogListener extends com.afollestad.materialdialogs.l {
    
    final BlockButton button;
    
    BlockButtonDialogListener(BlockButton button) {
        this.button = button;
    }
    
    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {
         // Runs the base callback first, then dispatches the unblock for the button's current
         // entity.
         super.a(dialog);
         button.dispatchUnblock(button.entity);
    }

}
