/*
 * Calls the ActivityFragment's fetchItems on each tap.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.TapCallback;

class FragmentRetryListener implements TapCallback {
    final ActivityFragment fragment;

    FragmentRetryListener(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTap() {
        fragment.fetchItems();
    }
}
