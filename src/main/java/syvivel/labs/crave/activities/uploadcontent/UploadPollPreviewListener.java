package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadPollPreviewListener implements View.OnClickListener {
    final UploadPollActivity activity;

    UploadPollPreviewListener(UploadPollActivity owner){
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        // While either option panel is showing, a tap shows choice 11; otherwise the editor
        // closes.
        if (activity.secondOptionsLayout.getVisibility() == View.VISIBLE
                || activity.imageOptionsLayout.getVisibility() == View.VISIBLE) {
            activity.showChoice(11);
        } else {
            activity.closeEditor();
        }
    }
}
