package com.calveren.manager;

import android.content.Context;
import android.content.Intent;

import com.calveren.ui.RNActivity;
import com.calveren.ui.WebActivity;

/**
 * Opens the web screen and the React Native screen.
 */
public class RouterManager {

    /**
     * Opens url in WebActivity with title in its title bar.
     */
    public static void jumpWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Opens the React Native screen; its page and params are those last set with
     * MainApplication.setRNInitProps.
     */
    public static void jumpRN(Context context) {
        context.startActivity(new Intent(context, RNActivity.class));
    }
}
