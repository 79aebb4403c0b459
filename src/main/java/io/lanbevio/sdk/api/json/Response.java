package io.lanbevio.sdk.api.json;

import com.google.b.a.e.aa;

/**
 * Generic response. Embeds reason for request failure if applicable
 */
public class Response {

    /**
     * Stays false unless the success field is filled in, so a response missing the flag reads as a
     * failure.
     */
    @aa(a = "success")
    private boolean mSuccess;

    @aa(a = "reason")
    private String mReason;

    public boolean isSuccessful() {
        return mSuccess;
    }

    public String getReason() {
        return mReason;
    }
}
