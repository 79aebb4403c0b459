// Stand-in for the Facebook SDK's FacebookException (sign-in SDK not on the build).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
