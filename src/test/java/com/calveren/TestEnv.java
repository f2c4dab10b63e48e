package com.calveren;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test support: one stub server per JVM on a free loopback port, the env setting that points the
 * app at it, and a wait that idles the main looper while OkGo callbacks arrive.
 */
public class TestEnv {
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) server = StubServer.start(0);
        return server;
    }

    public static String envJson() {
        String host = "http://127.0.0.1:" + server().port() + "/";
        return "{\"apiHost\":\"" + host + "\",\"h5Host\":\"" + host + "h5/\"}";
    }

    /** Idles the main looper until the condition holds; fails after about 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) break;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met within 10 s");
    }
}
