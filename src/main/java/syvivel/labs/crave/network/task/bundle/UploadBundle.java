/*
 * Describes one file to send with its id, name, type, checksum and pixel size. It receives upload
 * progress through the network-level ProgressListener and only logs it.
 */
package syvivel.labs.crave.network.task.bundle;

import android.util.Log;

import java.io.File;

import syvivel.labs.crave.network.ProgressListener;

public class UploadBundle implements TaskBundle, ProgressListener {

    public File file;

    public String uploadId;
    public String fileName;
    public String mediaType;
    public String checksum;

    public int width;
    public int height;

    @Override
    public void onProgress(double progress) {
        Log.d("UploadTaskBundle", "Uploading... %" + progress);
    }

}
