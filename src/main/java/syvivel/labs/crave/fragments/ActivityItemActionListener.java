package syvivel.labs.crave.fragments;

import syvivel.labs.crave.listeners.ItemActionListener;

/**
 * Forwards query edits to the activity fragment and submitted queries to the activity services.
 */
class ActivityItemActionListener implements ItemActionListener {
    final ActivityFragment parent;

    ActivityItemActionListener(ActivityFragment fragment) {
        parent = fragment;
    }

    @Override
    public void onSearchChanged(String newQuery) {
        parent.setFlag(newQuery, false);
    }

    @Override
    public void onSearchSubmitted(String query) {
        parent.getActivityServices().submitSearch(query);
    }
}
