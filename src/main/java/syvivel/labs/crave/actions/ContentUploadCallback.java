/*
 * Forwards events from a UserSequence to the ContentUploader's listener and skips every event when
 * no listener is set. Success reports the profile's location. Progress goes from a fraction to a
 * truncated percentage, so 0.456 becomes 45. Failure passes a null exception.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.UserBundle;

class ContentUploadCallback implements ProgressListener {
    final ContentUploader owner;
    final UserBundle request;

    ContentUploadCallback(ContentUploader owner, UserBundle request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        if (owner.listener != null) {
            owner.listener.onSuccess(request.profile.location);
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
