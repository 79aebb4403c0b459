/*
 * Click handler for the member likes stream filter. When a filter callback is registered, it sets
 * the filter to "memberlikes" and then notifies the callback; otherwise the click is ignored.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class MemberLikesFilterClickListener implements View.OnClickListener {

    final StreamFiltersView streamFiltersView;

    MemberLikesFilterClickListener(StreamFiltersView streamFiltersView) {

        this.streamFiltersView = streamFiltersView;
    }

    @Override
    public void onClick(View v) {

        if (streamFiltersView.filterClickListener != null) {

            streamFiltersView.setFilter("memberlikes");
            streamFiltersView.filterClickListener.onMemberLikesSelected();
        }
    }
}
