package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.Dismissible;

/**
 * Hides the attachment options and never allows dismissal.
 */
class PostViewCloseListener implements Dismissible {
    PostViewActivity parent;

    /**
     * Creator.
     * @param activity Parent activity.
     */
    PostViewCloseListener(PostViewActivity activity) {
        parent = activity;
    }

    /**
     * Always refuses dismissal. Each time it is asked, it hides the attachment options as a side
     * effect.
     */
    @Override
    public boolean canDismiss() {
        parent.hideAttachmentOptions();

        return false;
    }
}
