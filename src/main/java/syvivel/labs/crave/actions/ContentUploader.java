/*
 * Packs a title, caption, photo file, link and two profile flags into a UserBundle. It then
 * attaches a ContentUploadCallback to a UserSequence built from that bundle, so results reach the
 * ConnectCallback given to the constructor. The listener's onStart is called before the sequence
 * is created.
 */
package syvivel.labs.crave.actions;

import java.io.File;

import syvivel.labs.crave.listeners2.ConnectCallback;
import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.MediaBundle;
import syvivel.labs.crave.network.task.bundle.PhotoUpload;
import syvivel.labs.crave.network.task.bundle.ProfileBundle;
import syvivel.labs.crave.network.task.bundle.UserBundle;
import syvivel.labs.crave.network.task.builder.UserSequence;

public class ContentUploader extends BaseUploader {
    /**
     * May be null; this class and ContentUploadCallback check it before every use.
     */
    ConnectCallback listener;

    public ContentUploader(ConnectCallback listener) {
        this.listener = listener;
    }

    public void uploadContent(String title, String caption, File photo,
                              String siteUrl, String description, boolean isPrivate, boolean isSyncable) {
        MediaBundle media = new MediaBundle();
        media.photo = new PhotoUpload();
        media.photo.file = photo;
        media.caption = caption;
        media.url = siteUrl;

        ProfileBundle profile = new ProfileBundle();
        profile.description = description;
        profile.title = title;
        // isPrivate is stored as the profile's hidden flag, and isSyncable as its pinned flag.
        profile.hidden = isPrivate;
        profile.pinned = isSyncable;

        UserBundle request = new UserBundle();
        request.profile = profile;
        request.media = media;

        if (listener != null) {
            listener.onStart();
        }
        ProgressListener callback = new ContentUploadCallback(this, request);
        UserSequence sequence = new UserSequence(request);
        sequence.setListener(callback);

    }
}
