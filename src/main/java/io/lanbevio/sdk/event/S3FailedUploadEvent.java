/*
 * Event object that carries the File whose upload failed. Its UploadEvent methods return fixed
 * values: an empty destination URL and a byte rate of zero.
 */
package io.lanbevio.sdk.event;

import java.io.File;

/**
 * Posted when a file fails to upload to S3
 */
public class S3FailedUploadEvent extends BroadcastEvent implements UploadEvent{

    private static final String TAG = "S3FailedUploadEvent";
    private File mFile;

    public S3FailedUploadEvent(File aFile) {

        this.mFile =aFile;
    }

    public File getFile() {
        return mFile;
    }

    @Override
    public String toString() {
        // Uses only the file name, so it needs a non-null file.
        return "Failed upload of " + mFile.getName();
    }

    @Override
    public String getDestinationUrl() {
        return "";
    }

    @Override
    public int getUploadByteRate() {
        return 0;
    }
}
