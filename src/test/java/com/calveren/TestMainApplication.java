package com.calveren;

import com.calveren.utils.ACache;

import java.io.File;

/**
 * The host's side of the start, used by Robolectric in place of MainApplication: it gives the
 * app the native library folder a device always has (SoLoader needs it), and points the app at
 * the stub server through the "env" setting before MainApplication starts.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        File libs = new File(getFilesDir().getParentFile(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        ACache.get(this).put("env", TestEnv.envJson());
        super.onCreate();
    }
}
