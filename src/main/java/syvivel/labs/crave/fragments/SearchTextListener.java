/*
 * Passes the whole text of the search field to SearchPagerFragment.scheduleSearch after every
 * edit; the two earlier TextWatcher callbacks do nothing.
 */
package syvivel.labs.crave.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Schedules a delayed search with the text typed so far.
 */
class SearchTextListener implements TextWatcher {
    final SearchPagerFragment fragment;

    SearchTextListener(SearchPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sends the full current query, not only the changed characters, so each call stands on
        // its own.
        fragment.scheduleSearch(s.toString());
    }
}
