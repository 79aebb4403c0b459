/*
 * Relays events from the LoginSequence started by MediaUploader.uploadImage to the uploader's
 * listener, and does nothing when the listener is null. Success reports the bundle's owner field.
 * The progress fraction is sent as a truncated percentage, so 0.999 gives 99. Failure sends a null
 * exception.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;

class ImageUploadCallback implements ProgressListener {
    final MediaUploader owner;
    final PhotoBundle request;

    ImageUploadCallback(MediaUploader owner, PhotoBundle request) {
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
