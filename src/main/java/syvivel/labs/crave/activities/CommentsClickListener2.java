/*
 * Opens the comments screen for the entity the browser activity currently shows; nothing starts
 * when CommentsActivity cannot build an intent for that entity id.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

class CommentsClickListener2 implements View.OnClickListener {
    final WebViewActivity activity;

    CommentsClickListener2(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = CommentsActivity.createIntent(this.activity, this.activity.entity.getEntityId());
        if (intent != null) {
            this.activity.startActivity(intent);
        }
    }
}
