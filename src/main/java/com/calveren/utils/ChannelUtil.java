/*
 * Reads the build channel from the app's manifest meta-data, falling back to the caller's default.
 */
package com.calveren.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtil {
    /**
     * The channel named by the manifest's meta-data "CHANNEL", else the fallback.
     */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data; a missing or empty CHANNEL
            // also falls back.
            if (info.metaData != null) {
                String channel = info.metaData.getString("CHANNEL");
                if (!TextUtils.isEmpty(channel)) return channel;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is only logged and ends in the fallback as well.
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
