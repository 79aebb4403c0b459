/*
 * Reports the end of the ThreadSequence upload built by UploadPresenter.submitLinkPost to the
 * presenter's upload view, skipping each call while that view is null.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.LinkBundle;

class LinkPostCallback implements ProgressListener {
    final UploadPresenter presenter;
    final LinkBundle request;

    LinkPostCallback(UploadPresenter presenter, LinkBundle request) {
        this.presenter = presenter;
        this.request = request;
    }

    /**
     * Progress is ignored, so the view hears only success or failure for link posts.
     */
    @Override
    public void onProgress(double progress) {

    }

    @Override
    public void onSuccess() {
        if (this.presenter.uploadView != null) {
            // owner is read from the link bundle when success fires.
            this.presenter.uploadView.onSuccess(this.request.owner);
        }
    }

    @Override
    public void onFailure() {
        if (this.presenter.uploadView != null) {
            // The view receives a null exception because the listener gives no cause.
            this.presenter.uploadView.onError(null);
        }
    }
}
