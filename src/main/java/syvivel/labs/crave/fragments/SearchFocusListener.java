/*
 * Switches the search UI with the focus of the search box. Gaining focus shows the content tabs
 * and the clear button and hides the activity's upload button. Losing focus hides the soft
 * keyboard and shows the upload button again.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import syvivel.labs.crave.activities.MainActivity;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchPagerFragment parent;

    SearchFocusListener(SearchPagerFragment fragment) {
        parent = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            parent.showSearchState();
            // Both branches touch the activity only when isAdded() holds and it is a MainActivity.
            if (parent.isAdded() && parent.getActivity() instanceof MainActivity) {
                ((MainActivity) parent.getActivity()).hideUploadButton();
            }
        } else {
            if (parent.isAdded() && parent.getActivity() instanceof MainActivity) {
                // The keyboard is closed through the window token of the view that lost focus,
                // with no flags.
                InputMethodManager imm = (InputMethodManager) parent.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                ((MainActivity) parent.getActivity()).showUploadButton();
            }
        }
    }
}
