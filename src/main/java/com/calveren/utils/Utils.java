package com.calveren.utils;

import android.content.Context;

import java.io.File;

public class Utils {
    public static String formatUTC(long time, String pattern) {
        return DateUtil.formatUnixTime(time, pattern);
    }

    /**
     * A file under the app's cache dir; its folders are made, the file itself is not.
     */
    public static File getTempFile(String name, Context context) {
        File file = new File(context.getCacheDir(), name);
        file.getParentFile().mkdirs();
        return file;
    }
}
