/*
 * Runs an image search when the keyboard action fires, using the trimmed field text; a blank or
 * whitespace-only query is skipped.
 */
package syvivel.labs.crave.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

class ImageSearchEditorActionListener implements TextView.OnEditorActionListener {
    final ImageSearchActivity activity;

    ImageSearchEditorActionListener(ImageSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        String query = this.activity.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            this.activity.search(query);
        }
        // Returning false reports the action as not handled, so the default editor handling still
        // happens.
        return false;
    }
}
