package syvivel.labs.crave.activities;

import android.view.View;
import android.widget.TextView;

/**
 * A tapped saved query is put back into the field and searched again.
 */
class SearchSuggestionClickListener implements View.OnClickListener {
    final ImageSearchActivity activity;

    SearchSuggestionClickListener(ImageSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String query = ((TextView) v).getText().toString();
        activity.searchEdit.setText(query);
        activity.search(query);
    }
}
