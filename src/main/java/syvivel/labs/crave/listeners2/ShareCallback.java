/*
 * Callbacks for posting and loading: upload progress, the uploaded entity id, the posted comment
 * with its active accounts, loaded comments, start signals for posting and loading, and errors.
 */
package syvivel.labs.crave.listeners2;

import java.util.List;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.StreamEntityList;

public interface ShareCallback {
    void onError(Exception exception);

    void onPhotoUploaded(String successEntityId);

    void onCommentPosted(List<String> activeAccounts, StreamEntity entity);

    void onCommentsLoaded(StreamEntityList entityList);

    void onUploadProgress(int statusMessage);

    void onPostError(Exception exception);

    void onPostStarted();

    void onLoadStarted();
}
