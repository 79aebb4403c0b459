/*
 * Dialog callback that, when the positive button is pressed, runs the default handling and then
 * dispatches an unblock of the button's entity.
 */
package syvivel.labs.crave.customviews;

class BlockButtonDialogListener extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    
    final BlockButton button;
    
    BlockButtonDialogListener(BlockButton button) {
        this.button = button;
    }
    
    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
         super.onPositive(dialog);
         button.dispatchUnblock(button.entity);
    }

}
