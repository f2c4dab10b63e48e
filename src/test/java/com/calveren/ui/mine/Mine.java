package com.calveren.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calveren.MainApplication;
import com.calveren.manager.http.Env;
import com.calveren.ui.HomeActivity;
import com.calveren.utils.ACache;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * Steps shared by the Mine tests. Each test gets a stub server of its own, fresh from data.json,
 * because reading messages and withdrawing change the demo user's data.
 */
final class Mine {
    /** The demo user of data.json: 张小明, with a bill, an order and unread messages. */
    static final String DEMO_USER = "100001";

    static StubServer server() {
        StubServer server = StubServer.start(0);
        String host = "http://127.0.0.1:" + server.port() + "/";
        ACache.get(MainApplication.getContext()).put("env",
                "{\"apiHost\":\"" + host + "\",\"h5Host\":\"" + host + "h5/\"}");
        Env.initEnv();
        return server;
    }

    static void login(String userId) {
        ACache.get(MainApplication.getContext()).put("userId", userId);
    }

    /** Registers 13900139000 (no name, bill, order or messages) and returns its user id. */
    static String newUser(StubServer server) throws IOException {
        String phone = "13900139000";
        register(server, "getPhoneSMS", "{\"phone\":\"" + phone + "\"}");
        register(server, "userRegister", "{\"phone\":\"" + phone + "\",\"phone_sms\":\""
                + server.lastCode(phone) + "\",\"password\":\"abc123\"}");
        return "100002";
    }

    private static void register(StubServer server, String method, String data) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"method\":\"" + method + "\",\"data\":" + data + "}");
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/user/register").post(body).build()).execute().close();
    }

    /** The view of the home screen's tab held by a fragment of the given class. */
    static View tab(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
