/*
 * Click handler for the fan page's empty-state view that forwards every click to
 * FanPageFragment.onEmptyStateClicked.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

class FanPageEmptyClickListener implements View.OnClickListener {
    final FanPageFragment fanPage;

    FanPageEmptyClickListener(FanPageFragment fanPage) {
        this.fanPage = fanPage;
    }

    @Override
    public void onClick(View view) {
        fanPage.onEmptyStateClicked();
    }
}
