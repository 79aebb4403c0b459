/*
 * Relays events from the VideoSequence started by MediaUploader.uploadMediaWithThumb to the
 * uploader's listener, and skips events when none is set. Success reports the clip bundle's owner.
 * A progress fraction of 0.5 arrives as 50. Failure sends a null exception.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.ClipBundle;

class MediaUploadCallback implements ProgressListener {
    final MediaUploader owner;
    final ClipBundle request;

    MediaUploadCallback(MediaUploader owner, ClipBundle request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        if (owner.listener != null) {
            owner.listener.onSuccess(request.owner);
        }
    }

    @Override
    public void onProgress(double d) {
        if (owner.listener != null) {
            owner.listener.onProgress((int) (d * 100));
        }
    }

    @Override
    public void onFailure() {
        if (owner.listener != null) {
            owner.listener.onError((Exception)null);
        }
    }
}
