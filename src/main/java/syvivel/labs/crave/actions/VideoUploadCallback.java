/*
 * Forwards the progress and outcome of the PostSequence upload built by
 * UploadPresenter.submitVideo to the presenter's upload view, skipping each call while that view
 * is null.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.PostBundle;

class VideoUploadCallback implements ProgressListener {
    final UploadPresenter presenter;
    final PostBundle request;

    VideoUploadCallback(UploadPresenter presenter, PostBundle request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onProgress(double progress) {
        if (this.presenter.uploadView != null) {
            // The fraction is scaled to a percent and truncated by the cast, so 0.666 reports 66.
            this.presenter.uploadView.onProgress((int) (100.0d * progress));
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.uploadView != null) {
            // owner is read from the post bundle when success fires.
            this.presenter.uploadView.onSuccess(this.request.owner);
        }
    }

    @Override
    public void onFailure() {
        if (this.presenter.uploadView != null) {
            // onFailure gives no cause, so the view receives null.
            this.presenter.uploadView.onError(null);
        }
    }
}
