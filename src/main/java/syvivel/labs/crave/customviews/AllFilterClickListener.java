/*
 * Click handler for the "all" stream filter. When a filter callback is registered, it marks "all"
 * as the current filter and then notifies the callback.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class AllFilterClickListener implements View.OnClickListener {

    final StreamFiltersView streamFiltersView;

    AllFilterClickListener(StreamFiltersView streamFiltersView) {

        this.streamFiltersView = streamFiltersView;
    }

    @Override
    public void onClick(View v) {

        // With no callback set, the click does nothing, and the filter is not changed either.
        if (streamFiltersView.filterClickListener != null) {

            streamFiltersView.setFilter("all");
            streamFiltersView.filterClickListener.onAllSelected();
        }
    }
}
