/*
 * Builds a request whose path ends in the provider, inserted with String.format and not encoded.
 * create returns null for a null or empty provider, so no path is built with an empty or "null"
 * segment.
 */
package syvivel.labs.crave.network.analytics;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

/**
 * Calls social/auth/{provider} method.
 */
public class SocialAuthRequest extends RequestBuilder {

    private SocialAuthRequest(String provider) {
        super(1, String.format("http://api.backend.example:80/social/auth/%s", provider));
    }

    public static SocialAuthRequest create(String provider) {
        if (TextUtils.isEmpty(provider)) {
            return null;
        }

        return new SocialAuthRequest(provider);
    }
}
