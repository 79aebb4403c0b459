/*
 * Turns a tap into a new fetch for the comments screen's current entity, by passing that entity's
 * id to the activity's photoUploader.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.TapCallback;

class CommentsRefreshListener implements TapCallback {
    final CommentsActivity activity;

    CommentsRefreshListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap() {
        activity.photoUploader.fetch(activity.entity.getEntityId());
    }
}
