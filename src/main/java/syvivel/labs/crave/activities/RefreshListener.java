package syvivel.labs.crave.activities;

import syvivel.labs.crave.actions.AccountPresenter;

/**
 * Runs once the camera and storage permissions are granted; a denial changes nothing.
 */
class RefreshListener implements TimerListener {
    final MainActivity activity;

    RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingCover();
        new AccountPresenter(activity).loadAccounts();
    }

    @Override
    public void onStop() {
    }
}
