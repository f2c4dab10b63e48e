package com.calveren.utils;

import android.util.Log;

/**
 * Log output behind one switch, set once at start through {@link Builder}; silent while it is off.
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "calveren";
    private static boolean sLogSwitch = true;

    public static class Builder {
        public Builder setLogSwitch(boolean logSwitch) {
            sLogSwitch = logSwitch;
            return this;
        }
    }

    public static void d(String tag, Object msg) {
        if (sLogSwitch) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (sLogSwitch) Log.e(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (sLogSwitch) Log.v(tag, String.valueOf(msg));
    }
}
