/*
 * Forwards the progress and outcome of the LinkSequence upload built by
 * UploadPresenter.uploadMedia to the presenter's upload view, skipping each call while that view
 * is null.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.ShareBundle;

class MediaPostCallback implements ProgressListener {
    final UploadPresenter presenter;
    final ShareBundle request;

    MediaPostCallback(UploadPresenter presenter, ShareBundle request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onProgress(double progress) {
        if (this.presenter.uploadView != null) {
            // The fraction is scaled to a percent and truncated, so 0.333 reports 33.
            this.presenter.uploadView.onProgress((int) (100.0d * progress));
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.uploadView != null) {
            // owner is read from the share bundle when success fires.
            this.presenter.uploadView.onSuccess(this.request.owner);
        }
    }

    @Override
    public void onFailure() {
        if (this.presenter.uploadView != null) {
            // No cause is available, so the view receives null.
            this.presenter.uploadView.onError(null);
        }
    }
}
