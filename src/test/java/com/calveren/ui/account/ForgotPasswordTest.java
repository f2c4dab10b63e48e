/*
 * Drives the whole forgotten-password flow against the test server. A user is registered outside
 * the app, the login screen's forgot link leads to the user check screen, and an SMS code read
 * back from the server moves on to the reset screen, where a new password is set. A fresh login
 * screen then confirms that the old password is refused and the new one logs in. Each screen is
 * built from the intent the previous one started, so the steps must run in this order.
 */
package com.calveren.ui.account;

import static com.calveren.ui.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.ui.CheckUserActivity;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.LoginActivity;
import com.calveren.ui.ResettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password, then the new password logs in and the old one no longer does. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void resetThenNewPasswordWorksAndOldFails() throws Exception {
        // A phone apart from DEMO_PHONE, so this reset leaves unchanged the demo password that the
        // other tests log in with.
        String phone = "13911110002";
        registerOnServer(phone, "old111");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_forget_pwd));
        Intent next = shadowOf(login).getNextStartedActivity();
        CheckUserActivity check = Robolectric.buildActivity(CheckUserActivity.class, next).setup().get();
        TextView send = check.findViewById(R.id.send_check_code);
        type(check.findViewById(R.id.et_check_phone), phone);
        send.performClick();
        // The send button switching to its 60-second countdown text shows the send went through,
        // so lastCode has a code to return for this phone.
        TestEnv.waitFor(() -> "已发送60s".equals(send.getText().toString()));
        type(check.findViewById(R.id.et_check_code), TestEnv.server().lastCode(phone));
        check.findViewById(R.id.st_check_ensure).performClick();
        TestEnv.waitFor(() -> (shadowOf(check).peekNextStartedActivity()) != null);
        next = shadowOf(check).getNextStartedActivity();
        assertEquals(ResettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phone"));

        ResettingActivity reset = Robolectric.buildActivity(ResettingActivity.class, next).setup().get();
        EditText pwd1 = reset.findViewById(R.id.et_resetting_pwd);
        EditText pwd2 = reset.findViewById(R.id.et_resetting_pwd2);
        View ensure = reset.findViewById(R.id.tv_resetting_ensure);
        type(pwd1, "new222");
        // A confirmation that differs by one character keeps the button off; the matching one
        // turns it on.
        type(pwd2, "new223");
        assertFalse(ensure.isEnabled());
        type(pwd2, "new222");
        assertTrue(ensure.isEnabled());
        ensure.performClick();
        TestEnv.waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again.findViewById(R.id.et_phone), phone);
        type(again.findViewById(R.id.et_pwd), "old111");
        // tapUntilToast clears earlier toasts first, so only a refusal caused by this tap
        // satisfies the wait.
        tapUntilToast(again.findViewById(R.id.tv_ensure_pwd), "手机号或密码错误");
        type(again.findViewById(R.id.et_pwd), "new222");
        again.findViewById(R.id.tv_ensure_pwd).performClick();
        // The login screen is finished on success, so waiting for isFinishing is the success
        // check.
        TestEnv.waitFor(again::isFinishing);
    }
}
