/*
 * Click handler that fills the URL field with a link captured at construction and then hides the
 * paste layout.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadLinkPasteListener implements View.OnClickListener {
    final UploadLinkActivity activity;
    /**
     * Captured once, so later clipboard changes don't alter what a click pastes.
     */
    final String link;

    UploadLinkPasteListener(UploadLinkActivity owner, String pastedLink){
        activity = owner;
        link = pastedLink;
    }

    @Override
    public void onClick(View v) {
        activity.urlEditText.setText(link);
        activity.pasteLayout.setVisibility(View.GONE);
    }
}
