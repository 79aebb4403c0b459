package syvivel.labs.crave.fragments;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchPagerFragment parent;

    SearchClearClickListener(SearchPagerFragment fragment) {
        parent = fragment;
    }

    @Override
    public void onClick(View v) {
        // requestFocus on the root view so
        // edit text loses focus
        parent.rootView.requestFocus();
        // Focus moves away first, so the focus listener hides the keyboard before the text and
        // tabs are reset.
        parent.resetSearch();
    }
}
