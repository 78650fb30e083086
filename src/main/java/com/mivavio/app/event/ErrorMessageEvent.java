/*
 * Stores neither constructor argument, so subscribers learn only that an error happened.
 */
package com.mivavio.app.event;

public class ErrorMessageEvent {

    public ErrorMessageEvent(String statusCode, String responseString) {
    }
}
