package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;

/**
 * Reports the upload to the owner's listener and stores the returned status as photoUrl, which
 * post() then sends.
 */
class PhotoUploadCallback implements ProgressListener {
    final PhotoUploader owner;
    final PhotoBundle request;

    PhotoUploadCallback(PhotoUploader owner, PhotoBundle request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        owner.listener.onPhotoUploaded(request.status);
        owner.photoUrl = request.status;
        // The uploading flag is cleared on both success and failure, so isUploading() turns false
        // whatever the outcome.
        owner.uploading = false;
    }

    @Override
    public void onProgress(double d) {
        owner.listener.onUploadProgress((int) (d * 100));
    }

    @Override
    public void onFailure() {
        owner.listener.onError((Exception) null);
        owner.uploading = false;
    }
}
