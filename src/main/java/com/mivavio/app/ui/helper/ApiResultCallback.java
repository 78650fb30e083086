/*
 * Receives a helper's request tag on API success and on request completion.
 */
package com.mivavio.app.ui.helper;

public interface ApiResultCallback {
    void onApiSuccessResult(String request_tag);
    void onApiFinishResult(String request_tag);
}
