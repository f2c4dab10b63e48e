// Stand-in for the OkGo 2.x HTTP library (com.lzy.okgo), which is not served by Maven Central.
// Only the members this app calls; the requests run on OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Entry point: builds requests and holds the shared OkHttpClient.
 */
public class OkGo {
    private static OkGo instance;

    private OkHttpClient okHttpClient;

    private OkGo() {
        okHttpClient = new OkHttpClient();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
