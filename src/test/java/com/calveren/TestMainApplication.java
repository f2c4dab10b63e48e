package com.calveren;

import com.calveren.utils.ACache;

import java.io.File;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The host's side of the start, used by Robolectric in place of MainApplication: it gives the
 * app the native library folder a device always has (SoLoader needs it), and points the app at
 * the stub server through the "env" setting before MainApplication starts. ButterKnife's click
 * switch is static and re-enabled by a posted task that a finished test's looper drops, so each
 * test's app turns it back on.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        File libs = new File(getFilesDir().getParentFile(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        ACache.get(this).put("env", TestEnv.envJson());
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
