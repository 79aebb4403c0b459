// Stand-in for the missing parts of the io.lanbevio broadcast SDK: the encoder's session settings.
package io.lanbevio.sdk.av;

public class SessionConfig {
    private final int hlsSegmentDuration;

    /** Seconds of media in each segment; 3 when not given. */
    public SessionConfig(int hlsSegmentDuration) {
        this.hlsSegmentDuration = hlsSegmentDuration > 0 ? hlsSegmentDuration : 3;
    }

    public int getHlsSegmentDuration() {
        return hlsSegmentDuration;
    }
}
