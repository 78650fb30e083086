package com.mivavio.app.data;

/**
 * A server answer with a non-zero code; the message is the server's text for the user.
 */
public class ApiException extends RuntimeException {

    /**
     * Unchecked, so it can be thrown from a Retrofit converter and reach Rx error handlers without
     * being declared.
     */
    public ApiException(String message) {
        super(message);
    }
}
