package com.mivavio.app;

import java.io.File;

/** Robolectric uses this in place of DDApplication: Fresco needs a native library folder, which the host lacks. */
public class TestDDApplication extends DDApplication {
    @Override
    public void onCreate() {
        File lib = new File(getFilesDir(), "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
        super.onCreate();
    }
}
