/*
 * Reports the end of the CommentSequence upload built by UploadPresenter.submitTextPost to the
 * presenter's upload view, skipping each call while that view is null.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.CommentBundle;

class TextPostCallback implements ProgressListener {
    final UploadPresenter presenter;
    final CommentBundle request;

    TextPostCallback(UploadPresenter presenter, CommentBundle request) {
        this.presenter = presenter;
        this.request = request;
    }

    /**
     * Progress is ignored, so text posts report only completion or failure.
     */
    @Override
    public void onProgress(double progress) {

    }

    @Override
    public void onSuccess() {
        if (this.presenter.uploadView != null) {
            // owner is read from the comment bundle when success fires.
            this.presenter.uploadView.onSuccess(this.request.owner);
        }
    }

    @Override
    public void onFailure() {
        if (this.presenter.uploadView != null) {
            // No cause is available, so null goes to the view.
            this.presenter.uploadView.onError(null);
        }
    }
}
