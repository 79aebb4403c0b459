/*
 * Click handler that asks the stream filters callback for a refresh without changing the selected
 * filter. Nothing happens if no callback is set.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class FollowingFilterTapListener implements View.OnClickListener {

    final StreamFiltersView streamFiltersView;

    FollowingFilterTapListener(StreamFiltersView streamFiltersView) {

        this.streamFiltersView = streamFiltersView;
    }

    @Override
    public void onClick(View v) {

        if (streamFiltersView.filterClickListener != null) {

            streamFiltersView.filterClickListener.onRefreshRequested();
        }
    }
}
