/*
 * Hides the FloatingErrorMessage it was built with whenever the view it is attached to is tapped.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class ErrorMessageClickListener implements View.OnClickListener {
    final FloatingErrorMessage message;
    
    ErrorMessageClickListener(FloatingErrorMessage message) {
        this.message = message;
    }
    
    @Override
    public void onClick(View v) {
        message.hide();
    }
}
