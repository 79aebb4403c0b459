/*
 * Forwards the progress and outcome of the ClipSequence upload built by
 * UploadPresenter.uploadSegment to the presenter's upload view, skipping each call while that view
 * is null.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.ClipBundle;

class SegmentUploadCallback implements ProgressListener {
    final UploadPresenter presenter;
    final ClipBundle request;

    SegmentUploadCallback(UploadPresenter presenter, ClipBundle request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onProgress(double progress) {
        if (this.presenter.uploadView != null) {
            // The fraction is turned into a truncated whole percent, so 0.875 reports 87.
            this.presenter.uploadView.onProgress((int) (100.0d * progress));
        }
    }

    @Override
    public void onSuccess() {
        if (this.presenter.uploadView != null) {
            // owner is read from the clip bundle when success fires.
            this.presenter.uploadView.onSuccess(this.request.owner);
        }
    }

    @Override
    public void onFailure() {
        if (this.presenter.uploadView != null) {
            // The listener gives no cause, so the view receives null.
            this.presenter.uploadView.onError(null);
        }
    }
}
