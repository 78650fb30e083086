/*
 * Callback pair LocationManager2 invokes once a location fix succeeds or fails.
 */
package com.mivavio.app.manager;

public interface LocationCallback {
    void onLocationSuccess();
    void onLocationFail();
}
