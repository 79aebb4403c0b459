/*
 * Opens ManageAccountsActivity in "video" mode for a result. Request code 90 lets
 * VideoDistributorActivity match the reply when the accounts screen returns.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;
import android.view.View;

class VideoDistributorAccountClickListener implements View.OnClickListener {
    final VideoDistributorActivity activity;

    VideoDistributorAccountClickListener(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = ManageAccountsActivity.createIntent(activity, "video");
        activity.startActivityForResult(intent, 90);
    }
}
