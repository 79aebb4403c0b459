// Stand-in for the missing parts of the io.lanbevio broadcast SDK: an uploaded (or failed) segment.
package io.lanbevio.sdk.event;

public interface UploadEvent {
    String getDestinationUrl();

    /** Bytes per second. */
    int getUploadByteRate();
}
