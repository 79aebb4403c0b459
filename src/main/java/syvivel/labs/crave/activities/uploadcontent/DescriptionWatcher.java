/*
 * Only afterTextChanged acts: it writes the current length of the whole text into the counter
 * after each edit.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows the length of the watched text in a counter view.
 */
class DescriptionWatcher implements TextWatcher {
    final TextView counter;

    DescriptionWatcher(TextView counter) {
        this.counter = counter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is a count of characters, not a remaining allowance; "hello" shows 5 and an empty
        // field shows 0.
        counter.setText(String.valueOf(s.length()));
    }
}
