/*
 * Builds upload bundles either for a video with its thumbnail or for a single image, and wraps
 * each in a TokenBundle with the access token. It then attaches a MediaUploadCallback or an
 * ImageUploadCallback to a VideoSequence or LoginSequence, so progress and results reach the
 * ConnectCallback. Both methods read the file dimensions first, then call the listener's onStart,
 * then create the sequence.
 */
package syvivel.labs.crave.actions;

import java.io.File;

import syvivel.labs.crave.listeners2.ConnectCallback;
import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.task.bundle.PhotoUpload;
import syvivel.labs.crave.network.task.bundle.TokenBundle;
import syvivel.labs.crave.network.task.bundle.VideoUpload;
import syvivel.labs.crave.network.task.builder.LoginSequence;
import syvivel.labs.crave.network.task.builder.VideoSequence;
import syvivel.labs.crave.util.BitmapHandler;
import syvivel.labs.crave.util.Helpers;

public class MediaUploader extends BaseRequest {
    /**
     * May be null; it is checked before every use.
     */
    ConnectCallback listener;

    public MediaUploader(ConnectCallback listener) {
        this.listener = listener;
    }

    public void uploadMediaWithThumb(String accessToken, File file, File thumb,
                                     int durationInSeconds, String checksum, String entityId,
                                     boolean immutable, double latitude, double longitude) {
        VideoUpload video = new VideoUpload();
        video.latitude = latitude;
        video.longitude = longitude;
        // Width is read from index 0 and height from index 1; the same array variable is reused
        // for the thumbnail below.
        int dimens[] = Helpers.getVideoDimensions(file);
        video.file = file;
        video.width = dimens[0];
        video.height = dimens[1];
        video.checksum = checksum;
        video.duration = durationInSeconds;
        PhotoUpload media = new PhotoUpload();
        dimens = Helpers.getImageDimensions(thumb);
        media.file = thumb;
        media.width = dimens[0];
        media.height = dimens[1];
        // The thumbnail is sent with an empty checksum; only the video carries the caller's
        // checksum.
        media.checksum = "";
        ClipBundle request = new ClipBundle();
        // The immutable argument is stored as the bundle's isSynced flag, as it is in uploadImage.
        request.isSynced = immutable;
        request.id = entityId;
        request.clip = video;
        request.media = media;
        TokenBundle login = new TokenBundle();
        login.payload = request;
        login.token = accessToken;
        if (listener != null) {
            listener.onStart();
        }
        ProgressListener callback = new MediaUploadCallback(this, request);
        VideoSequence sequence = new VideoSequence(login);
        sequence.setListener(callback);
    }

    public void uploadImage(String token, File file, String entityId, boolean immutable) {
        PhotoUpload photo = new PhotoUpload();
        // The image is compressed first, and the dimensions sent are those of the compressed file
        // rather than the original.
        final File compressed = BitmapHandler.compressImage(file);
        int dimens[] = Helpers.getImageDimensions(compressed);
        photo.file = compressed;
        photo.width = dimens[0];
        photo.height = dimens[1];
        PhotoBundle request = new PhotoBundle();
        request.isSynced = immutable;
        request.id = entityId;
        request.photo = photo;
        TokenBundle login = new TokenBundle();
        login.payload = request;
        login.token = token;
        if (listener != null) {
            listener.onStart();
        }
        LoginSequence sequence = new LoginSequence(login);
        sequence.setListener(new ImageUploadCallback(this, request));
    }
}
