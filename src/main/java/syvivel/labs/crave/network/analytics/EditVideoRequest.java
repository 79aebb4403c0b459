/*
 * Builds the /media/edit_video request for a media id, adding a thumbnail file id and a title only
 * when they are non-empty.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class EditVideoRequest extends RequestBuilder{
    public EditVideoRequest(String moduleId, String fileId, String title){
        super(2, "http://api.example:80/media/edit_video");
        // moduleId is sent as media_id; the public constructor does not check it, and only create
        // rejects an empty value.
        addFormField("media_id", moduleId);
        if (!TextUtils.isEmpty(fileId)){
            addFormField("thumbnail_file_id", fileId);
        }
        if (!TextUtils.isEmpty(title)) {
            addFormField("media_title", title);
        }
    }

    public static EditVideoRequest create(String moduleId, String fileId, String title){
        if (TextUtils.isEmpty(moduleId)){
            return null;
        }
        return new EditVideoRequest(moduleId, fileId, title);
    }
}
