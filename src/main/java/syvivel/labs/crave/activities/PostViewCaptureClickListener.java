/*
 * Asks the post view's media picker for an image search intent and, when one is returned, starts
 * it for a result under PostViewActivity.searchRequestCode.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

class PostViewCaptureClickListener implements View.OnClickListener {
    /**
     * Parent activity.
     */
    PostViewActivity activity;

    /**
     * Creator.
     *
     * @param parent Parent activity.
     */
    PostViewCaptureClickListener(PostViewActivity parent) {
        activity = parent;
    }

    @Override public void onClick(View v) {
        Intent intent = activity.mediaPicker.createImageSearchIntent();

        if (intent != null) {
            activity.startActivityForResult(intent,
                    PostViewActivity.searchRequestCode);
        }

        // Runs on every click, whether or not an intent was started.
        activity.onShareClicked();
    }
}
