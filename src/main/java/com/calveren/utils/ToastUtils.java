/*
 * Shows short toasts through the application context, so the caller needs no screen.
 */
package com.calveren.utils;

import android.widget.Toast;

import com.calveren.MainApplication;

public class ToastUtils {
    public static void showShort(String msg) {
        Toast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
