package com.calveren.manager.http;

import android.text.TextUtils;

import com.calveren.MainApplication;
import com.calveren.utils.ACache;

import org.json.JSONObject;

/**
 * The environment the app talks to: the hosts in the remote config cached under "env"
 * ({"apiHost": "...", "h5Host": "..."}), else the production hosts.
 */
public class Env {
    private static final String API_HOST = "https://api.loanapp.example/";
    private static final String H5_HOST = "https://h5.loanapp.example/";

    public static void initEnv() {
        String apiHost = API_HOST;
        String h5Host = H5_HOST;
        String env = ACache.get(MainApplication.getContext()).getAsString("env");
        if (!TextUtils.isEmpty(env)) {
            try {
                JSONObject json = new JSONObject(env);
                apiHost = json.optString("apiHost", apiHost);
                h5Host = json.optString("h5Host", h5Host);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Api.setHosts(apiHost, h5Host);
    }
}
