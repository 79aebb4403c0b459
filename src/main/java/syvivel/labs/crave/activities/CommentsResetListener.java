package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.Dismissible;

class CommentsResetListener implements Dismissible {
    final CommentsActivity activity;

    CommentsResetListener(CommentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Every dismiss attempt hides the attach options and is then refused by returning false.
     */
    @Override
    public boolean canDismiss() {
        activity.hideAttachOptions();
        return false;
    }
}
