/*
 * Click handler for the following stream filter. With a filter callback registered, it sets the
 * filter to "following" and then notifies the callback; without one, the click is ignored.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class FollowingFilterClickListener implements View.OnClickListener {

    final StreamFiltersView streamFiltersView;

    FollowingFilterClickListener(StreamFiltersView streamFiltersView) {

        this.streamFiltersView = streamFiltersView;
    }

    @Override
    public void onClick(View v) {

        if (streamFiltersView.filterClickListener != null) {

            streamFiltersView.setFilter("following");
            streamFiltersView.filterClickListener.onFollowingSelected();
        }
    }
}
