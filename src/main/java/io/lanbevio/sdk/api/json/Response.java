package io.lanbevio.sdk.api.json;

import com.google.api.client.util.Key;

/**
 * Generic response. Embeds reason for request failure if applicable
 */
public class Response {

    /**
     * Stays false unless the success field is filled in, so a response missing the flag reads as a
     * failure.
     */
    @Key("success")
    private boolean mSuccess;

    @Key("reason")
    private String mReason;

    public boolean isSuccessful() {
        return mSuccess;
    }

    public String getReason() {
        return mReason;
    }
}
