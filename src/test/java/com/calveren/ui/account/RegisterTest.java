/*
 * Registers a new phone, starting from the login screen's register link. The demo phone is refused
 * at the code step and the send button is left usable. After clearing the field and typing an
 * unused phone, the code is read back from the test server, and registering works only once the
 * agreement box is ticked. Success finishes the screen, caches the new user id and binds it as the
 * push account. A second test checks that the go-login link opens login and finishes the register
 * screen.
 */
package com.calveren.ui.account;

import static com.calveren.ui.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.ui.LoginActivity;
import com.calveren.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register from the login screen; a registered phone is refused; the agreement is needed. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerRefusesKnownPhoneNeedsAgreementThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_register_pwd));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

        EditText phone = reg.findViewById(R.id.et_rg_phone);
        EditText code = reg.findViewById(R.id.et_rg_code);
        EditText pwd = reg.findViewById(R.id.et_rg_lock);
        TextView send = reg.findViewById(R.id.st_rg_send);
        View ensure = reg.findViewById(R.id.register_ensure);

        type(phone, DEMO_PHONE);
        // The demo phone is already registered, so the server refuses to send a code.
        tapUntilToast(send, "手机号已注册");
        // After the refusal the button is usable again with its resend label rather than a
        // countdown.
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());

        // Differs from the phone ForgotPasswordTest registers, so it can be registered here.
        String fresh = "13911110001";
        tap(reg.findViewById(R.id.iv_rg_close));
        assertEquals("", phone.getText().toString());
        type(phone, fresh);
        tapUntilToast(send, "发送成功");
        assertEquals("已发送60s", send.getText().toString());

        type(code, TestEnv.server().lastCode(fresh));
        type(pwd, "abc456");
        // The button is enabled without the agreement; the box is only checked when the button is
        // pressed, and its absence is reported by toast.
        assertTrue(ensure.isEnabled());
        tapUntilToast(ensure, "请阅读并同意用户注册协议");
        assertNull(cached("userId"));

        ((CheckBox) reg.findViewById(R.id.cb_rg_agree)).setChecked(true);
        ensure.performClick();
        TestEnv.waitFor(reg::isFinishing);
        assertNotNull(cached("userId"));
        // The push account must equal whatever id the server assigned, not a fixed value.
        assertEquals(cached("userId"), pushAccount());
    }

    @Test
    public void goLoginOpensTheLoginScreen() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(reg.findViewById(R.id.tx_go_login));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reg.isFinishing());
    }
}
