/*
 * Drives the comments for one entity. upload sends a compressed photo and keeps its resulting
 * address in photoUrl; post publishes a comment with the message and that photo; fetch and refresh
 * page through existing comments using a cursor. Replies arrive through PhotoUploadCallback,
 * PostPhotoCallback and FetchCallback, which update this object's flags and cursor and notify the
 * ShareCallback.
 */
package syvivel.labs.crave.actions;

import android.text.TextUtils;

import java.io.File;

import syvivel.labs.crave.entities.StreamEntityList;
import syvivel.labs.crave.listeners2.ShareCallback;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.CommentCreateRequest;
import syvivel.labs.crave.network.analytics.ContentCommentsRequest;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.task.bundle.PhotoUpload;
import syvivel.labs.crave.network.task.builder.ShareSequence;
import syvivel.labs.crave.util.BitmapHandler;
import syvivel.labs.crave.util.Helpers;

public class PhotoUploader extends BaseRequest {
    ShareCallback listener;
    /**
     * Stops fetch from starting a request while one is running; FetchCallback clears it.
     */
    boolean loading = false;
    boolean uploading = false;
    String photoUrl;
    /**
     * null means start from the first page, "" means no pages remain, and any other value is
     * passed to the next request.
     */
    String cursor;

    public PhotoUploader(ShareCallback listener) {
        this.listener = listener;
    }

    public void upload(File photo) {
        // Cleared first, so a post made before this upload finishes does not reuse the previous
        // photo's address.
        photoUrl = null;
        final PhotoBundle request = new PhotoBundle();
        request.photo = new PhotoUpload();
        final File compressed = BitmapHandler.compressImage(photo);
        int dimens[] = Helpers.getImageDimensions(compressed);
        request.photo.file = compressed;
        request.photo.width = dimens[0];
        request.photo.height = dimens[1];
        uploading = true;
        ShareSequence sequence = new ShareSequence(request);
        sequence.setListener(new PhotoUploadCallback(this, request));
    }

    public void setPhotoUrl(String photo) {
        photoUrl = photo;
    }

    public void post(String entityId, String message) {

        // The post is skipped only when both the message and photoUrl are empty; either one on its
        // own is enough to post.
        if (TextUtils.isEmpty(message)) {
            if(TextUtils.isEmpty(photoUrl)) return;
        }

        final RequestBuilder builder = CommentCreateRequest.create(entityId, message, "photo", photoUrl);
        listener.onPostStarted();
        send(builder, new PostPhotoCallback(this));
    }

    public boolean isUploading() {
        return uploading;
    }

    public void refresh(String entityId) {
        cursor = null;
        fetch(entityId);
    }

    public void fetch(String entityId) {
        if (loading || TextUtils.isEmpty(entityId)) return;
        // An empty cursor means every page has been loaded
        if (cursor != null && "".equals(cursor)) {
            listener.onCommentsLoaded((StreamEntityList) null);
            loading = false;
        } else {
            loading = true;
            listener.onLoadStarted();
            RequestBuilder builder = ContentCommentsRequest.create(entityId, cursor);
            send(builder, new FetchCallback(this));
        }
    }
}
