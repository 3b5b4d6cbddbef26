// Stand-in for the Facebook Android SDK's FacebookException (sign-in and share service errors).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
