/*
 * Delayed task from scheduleSearch that hands its captured query to runSearch once the one-second
 * wait ends.
 */
package syvivel.labs.crave.fragments;

class SearchRunnable implements Runnable {
    final SearchPagerFragment fragment;
    final String query;

    SearchRunnable(SearchPagerFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }
    @Override
    public void run() {
        fragment.runSearch(query);
    }
}
