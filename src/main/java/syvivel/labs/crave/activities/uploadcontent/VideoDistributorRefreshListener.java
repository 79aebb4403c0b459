/*
 * Click handler that reloads the account list of VideoDistributorActivity through loadAccounts()
 * on every click.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class VideoDistributorRefreshListener implements View.OnClickListener {
    final VideoDistributorActivity activity;

    VideoDistributorRefreshListener(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadAccounts();
    }
}
