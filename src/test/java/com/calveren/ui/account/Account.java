package com.calveren.ui.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.calveren.MainApplication;
import com.calveren.TestEnv;
import com.calveren.manager.http.Api;
import com.calveren.utils.ACache;

import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the account tests do as a user: type into a field, tap, wait for the server's answer. */
final class Account {
    static final String DEMO_PHONE = "13800138000";
    static final String DEMO_PWD = "abc123";

    /**
     * Moves the focus to the field. The host keeps the activity's current focus apart from the
     * views' own, so both are set.
     */
    static void focus(EditText field) {
        field.requestFocus();
        Context context = field.getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        shadowOf((Activity) context).setCurrentFocus(field);
    }

    /** Focuses the field (the screens route edits by focus) and types the text. */
    static void type(EditText field, String text) {
        focus(field);
        field.setText(text);
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps and waits until the latest toast says the text. */
    static void tapUntilToast(View view, String text) {
        ShadowToast.reset();
        view.performClick();
        TestEnv.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String cached(String key) {
        return ACache.get(MainApplication.getContext()).getAsString(key);
    }

    static String pushAccount() {
        return PushServiceFactory.getCloudPushService().getAccount();
    }

    /** The right-hand text of a SuperTextView row. */
    static CharSequence rightText(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(1)).getText();
    }

    /** Registers a user on the server as another device would (for tests that need a fresh one). */
    static void registerOnServer(String phone, String pwd) throws Exception {
        post("getPhoneSMS", "{\"phone\":\"" + phone + "\"}");
        post("userRegister", "{\"phone\":\"" + phone + "\",\"password\":\"" + pwd + "\",\"phone_sms\":\""
                + TestEnv.server().lastCode(phone) + "\"}");
    }

    private static void post(String method, String data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Api.USER_REGISTER_SERVICE).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"method\":\"" + method + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }
}
