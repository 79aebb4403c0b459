/*
 * Empties the search field on a click; no search is run.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class ImageSearchClearClickListener implements View.OnClickListener {
    final ImageSearchActivity activity;

    ImageSearchClearClickListener(ImageSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
