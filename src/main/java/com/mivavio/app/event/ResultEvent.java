/*
 * Pairs a server result code with its message, which ResponseHandler may leave null.
 */
package com.mivavio.app.event;

public class ResultEvent {
    public int code;
    public String message;

    public ResultEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
