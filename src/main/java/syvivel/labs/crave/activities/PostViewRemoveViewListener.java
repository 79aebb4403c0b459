/*
 * Removes one attachment preview from the post view, clears the comment controller's photo URL,
 * and hides the attachments container.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.customviews.AttachmentContainerView;

class PostViewRemoveViewListener implements View.OnClickListener {
    final AttachmentContainerView view;
    final PostViewActivity parent;

    PostViewRemoveViewListener(PostViewActivity activity, AttachmentContainerView containerView) {
        parent = activity;
        view = containerView;
    }

    @Override
    public void onClick(View v) {
        parent.attachmentsContainer.removeView(view);
        parent.commentController.setPhotoUrl((String) null);
        // The container is hidden regardless of any other children it may still hold.
        parent.attachmentsContainer.setVisibility(View.GONE);
    }
}
