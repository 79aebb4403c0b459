/*
 * Forwards the progress and outcome of the MessageSequence upload built by
 * UploadPresenter.uploadWithCover to the presenter's upload view, skipping each call while that
 * view is null.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.MessageBundle;

class DualCoverUploadCallback implements ProgressListener {
    final UploadPresenter presenter;
    final MessageBundle request;

    DualCoverUploadCallback(UploadPresenter presenter, MessageBundle request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onProgress(double progress) {
        if (this.presenter.uploadView != null) {
            // Progress is a fraction turned into a whole percent by truncation, so 0.5 gives 50
            // and 0.509 gives 50.
            this.presenter.uploadView.onProgress((int) (100.0d * progress));
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.uploadView != null) {
            // owner is taken from the message bundle when success fires.
            this.presenter.uploadView.onSuccess(this.request.owner);
        }
    }

    @Override
    public void onFailure() {
        if (this.presenter.uploadView != null) {
            // No cause is available here, so null goes to the view.
            this.presenter.uploadView.onError(null);
        }
    }
}
