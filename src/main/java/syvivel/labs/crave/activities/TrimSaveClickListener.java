/*
 * Handles the save control of the trimming screen. It reads the post title, description and
 * exclusive flag from the launching intent and submits the trim, first asking for confirmation
 * when the presenter says the video still needs trimming.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import com.splay.jockiboijonna.R;

class TrimSaveClickListener implements View.OnClickListener {
    final VideoTrimmingActivity activity;

    TrimSaveClickListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String postTitle = this.activity.getIntent().getStringExtra("post_title");
        String postDesc = this.activity.getIntent().getStringExtra("post_desc");
        // A missing exclusive extra counts as false, while a missing title or description arrives
        // as null.
        boolean booleanExtra = this.activity.getIntent().getBooleanExtra("exclusive", false);
        if (this.activity.presenter.needsTrimming(this.activity.trimmerViews, this.activity.duration)) {
            // Only the positive button of this warning submits, and the values read above travel
            // in its callback.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this.activity).title(this.activity.getString(R.string.video_distributor_trim_warning_title)).content(this.activity.getString(R.string.video_distributor_trim_warning_message)).positiveText(R.string.error_ok).negativeText(R.string.cancel_button).positiveColor(this.activity.getResources().getColor(R.color.feed_pager_tab_background)).callback(new TrimWarningDialogCallback(this, postTitle, postDesc, booleanExtra)).build().show();
        } else {
            this.activity.submitTrim(postTitle, postDesc, booleanExtra);
        }
    }
}
