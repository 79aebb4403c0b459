/*
 * Forwards the progress and outcome of the AlbumSequence upload built by
 * UploadPresenter.submitColab to the presenter's upload view, skipping each call while that view
 * is null.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.AlbumBundle;

class ColabUploadCallback implements ProgressListener {
    final UploadPresenter presenter;
    final AlbumBundle request;

    ColabUploadCallback(UploadPresenter presenter, AlbumBundle request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onProgress(double progress) {
        if (this.presenter.uploadView != null) {
            // The fraction is scaled to a percent and truncated by the cast, so 0.999 reports 99.
            this.presenter.uploadView.onProgress((int) (100.0d * progress));
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.uploadView != null) {
            // owner is read from the album bundle at the moment of success.
            this.presenter.uploadView.onSuccess(this.request.owner);
        }
    }

    @Override
    public void onFailure() {
        if (this.presenter.uploadView != null) {
            // onFailure carries no cause, so the view receives a null exception.
            this.presenter.uploadView.onError(null);
        }
    }
}
