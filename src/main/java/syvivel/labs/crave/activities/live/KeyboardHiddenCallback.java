/*
 * Dismissible hook used when the keyboard hides: it moves focus to the focus grabber and answers
 * false to canDismiss.
 */
package syvivel.labs.crave.activities.live;

import syvivel.labs.crave.customviews.Dismissible;

class KeyboardHiddenCallback implements Dismissible {

    final LiveBaseActivity activity;

    KeyboardHiddenCallback(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canDismiss() {
        // Move focus off the chat input
        activity.focusGrabber.requestFocus();
        return false;
    }
}
