/*
 * Forwards the progress and outcome of the ChatSequence upload started by
 * UploadPresenter.uploadWithCoverDefault to the presenter's upload view, skipping each call while
 * that view is null.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.ChatBundle;

class AudioUploadCallback implements ProgressListener {
    final UploadPresenter presenter;
    final ChatBundle request;

    AudioUploadCallback(UploadPresenter presenter, ChatBundle request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onProgress(double progress) {
        if (this.presenter.uploadView != null) {
            // Progress arrives as a fraction and is cast to a whole percent, so 0.427 becomes 42;
            // fractions are truncated, not rounded.
            this.presenter.uploadView.onProgress((int) (100.0d * progress));
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.uploadView != null) {
            // owner is read from the bundle when success fires, not when this callback was built.
            this.presenter.uploadView.onSuccess(this.request.owner);
        }
    }

    @Override
    public void onFailure() {
        if (this.presenter.uploadView != null) {
            // The listener supplies no exception, so null is passed.
            this.presenter.uploadView.onError(null);
        }
    }
}
