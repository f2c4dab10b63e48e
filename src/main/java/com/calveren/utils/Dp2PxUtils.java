/*
 * Converts between density-independent units and pixels using the display metrics.
 */
package com.calveren.utils;

import android.content.Context;

import com.calveren.MainApplication;

public class Dp2PxUtils {
    public static int dp2px(int dp) {
        float density = MainApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.75 gives
        // 8.25 + 0.5, so 8 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scaledDensity + 0.5f);
    }
}
