/*
 * Removes an attachment preview from the comments screen: the view leaves the attachments layout,
 * the uploader's photo url is cleared to null, and the attachments layout is hidden.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.customviews.AttachmentContainerView;

class RemoveAttachmentClickListener implements View.OnClickListener {
    final CommentsActivity activity;

    final AttachmentContainerView notice;

    RemoveAttachmentClickListener(CommentsActivity commentsActivity, AttachmentContainerView attachmentView) {
        this.activity = commentsActivity;
        this.notice = attachmentView;
    }

    public void onClick(View view) {
        this.activity.attachmentsLayout.removeView(this.notice);
        this.activity.photoUploader.setPhotoUrl((String) null);
        this.activity.attachmentsLayout.setVisibility(View.GONE);
    }
}
