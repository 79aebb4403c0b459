// Stand-in for the missing parts of the io.lanbevio broadcast SDK: a segment upload that finished.
package io.lanbevio.sdk.event;

import java.io.File;

public class S3UploadEvent extends BroadcastEvent implements UploadEvent {
    private final File file;
    private final String destinationUrl;
    private final int uploadByteRate;

    public S3UploadEvent(File file, String destinationUrl, int uploadByteRate) {
        this.file = file;
        this.destinationUrl = destinationUrl;
        this.uploadByteRate = uploadByteRate;
    }

    public File getFile() {
        return file;
    }

    @Override
    public String getDestinationUrl() {
        return destinationUrl;
    }

    @Override
    public int getUploadByteRate() {
        return uploadByteRate;
    }
}
