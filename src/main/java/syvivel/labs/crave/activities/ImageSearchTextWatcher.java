package syvivel.labs.crave.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button shows only while there is text; an emptied field shows the saved queries.
 */
class ImageSearchTextWatcher implements TextWatcher {
    final ImageSearchActivity activity;

    ImageSearchTextWatcher(ImageSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (s.length() == 0) {
            activity.showLastQueries();
        }
    }
}
