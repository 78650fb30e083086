package com.mivavio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import java.io.File;

/**
 * Robolectric uses this in place of DDApplication: Fresco needs a native library folder, which the host lacks,
 * and the push SDK binds a service of its own: a device hands its name to onServiceConnected (Robolectric: null)
 * and, as unbindService does on a device, doesn't call onServiceDisconnected (where the SDK unbinds again).
 */
public class TestDDApplication extends DDApplication {
    @Override
    public void onCreate() {
        // This must run before super.onCreate, which starts Fresco and the push SDK, so both find
        // these settings already in place.
        File lib = new File(getFilesDir(), "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, "com.taobao.accs.ChannelService"), null);
        shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
        super.onCreate();
    }
}
