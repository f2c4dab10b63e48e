/*
 * Checks that RegisterData's register call with a wrong verification code shows the server's
 * message as a toast and reports to no callback. RegisterData is built over a LoginActivity that
 * has gone through setup, together with a callback that records each method it receives in the
 * shared events list.
 */
package com.calveren.manager.http;

import com.calveren.TestEnv;
import com.calveren.callback.RegisterCallback;
import com.calveren.data.RegisterData;
import com.calveren.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plain {requestTime, clientName, version, token, method, data} envelope through the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterDataTest {
    /**
     * Every callback method appends its own name, and SendCodeError also appends its message, so
     * an empty list means no callback ran.
     */
    private final List<String> events = new ArrayList<>();
    private final RegisterCallback callback = new RegisterCallback() {
        public void SendCodeSuccess() { events.add("SendCodeSuccess"); }
        public void SendCodeError(String m) { events.add("SendCodeError:" + m); }
        public void RegisterSuccess() { events.add("RegisterSuccess"); }
        public void ResettingSuccess() { events.add("ResettingSuccess"); }
        public void isResettingSuccess() { events.add("isResettingSuccess"); }
        public void isLoginOutSuccess() { events.add("isLoginOutSuccess"); }
        public void isLoginOutError() { events.add("isLoginOutError"); }
    };

    private RegisterData registerData() {
        // Each call builds a new LoginActivity, which is taken through the full setup before
        // RegisterData receives it.
        return new RegisterData(Robolectric.buildActivity(LoginActivity.class).setup().get(), callback);
    }

    @Test
    public void wrongCodeReplyShowsTheServerMessage() {
        registerData().RegisterEnSure("13712340402", "abc12345", "000000");
        // The result is asynchronous and shows only as a toast, so the wait polls the latest toast
        // text.
        TestEnv.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code reaches the toast alone, with no callback method.
        assertTrue(events.isEmpty());
    }
}
