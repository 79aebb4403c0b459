/*
 * Forwards the progress and outcome of the PhotoSequence upload built by UploadPresenter.editMedia
 * to the presenter's upload view, skipping each call while that view is null.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;

class MediaEditCallback implements ProgressListener {
    final UploadPresenter presenter;
    final PhotoBundle request;

    MediaEditCallback(UploadPresenter presenter, PhotoBundle request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onProgress(double progress) {
        if (this.presenter.uploadView != null) {
            // The fraction becomes a truncated whole percent, so 0.257 reports 25.
            this.presenter.uploadView.onProgress((int) (100.0d * progress));
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.uploadView != null) {
            // owner is read from the photo bundle at the moment of success.
            this.presenter.uploadView.onSuccess(this.request.owner);
        }
    }

    @Override
    public void onFailure() {
        if (this.presenter.uploadView != null) {
            // onFailure has no cause to pass on, so the view gets null.
            this.presenter.uploadView.onError(null);
        }
    }
}
