/*
 * Forwards any click to CommentsActivity.publishComment; the clicked view is ignored, so the
 * activity alone holds the sending logic.
 */
package syvivel.labs.crave.activities;

import android.view.View;

/**
 * The post button sends the typed comment.
 */
class CommentsClickListener implements View.OnClickListener {
    final CommentsActivity activity;

    CommentsClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publishComment();
    }
}
