/*
 * Covers SMS login on the login screen's second tab. The send button stays off until a phone is
 * typed, counts down from 60 seconds on the main looper's fake clock after a successful send, and
 * then offers a resend. A code changed in its first digit is refused with the server's message and
 * caches nothing; the real code, read from the test server, logs in and caches the demo user id.
 */
package com.calveren.ui.account;

import static com.calveren.ui.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** SMS login; the send button counts down 60 s; a wrong code shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Test
    public void sendCodeCountsDownAndOnlyTheRightCodeLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewFlipper forms = login.findViewById(R.id.login_content);
        ((TabLayout) login.findViewById(R.id.login_tab)).getTabAt(1).select();
        assertEquals(1, forms.getDisplayedChild());

        EditText phone = login.findViewById(R.id.et_phone_code);
        EditText code = login.findViewById(R.id.et_message_code);
        TextView send = login.findViewById(R.id.tv_send_code);
        View ensure = login.findViewById(R.id.tv_ensure_code);

        assertFalse(send.isEnabled());
        type(phone, DEMO_PHONE);
        assertTrue(send.isEnabled());
        tapUntilToast(send, "发送成功");
        assertEquals("已发送60s", send.getText().toString());
        assertFalse(send.isEnabled());
        // Idling advances the looper's fake clock, so one second runs one tick: 60s becomes 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已发送59s", send.getText().toString());
        // Each tick is posted one second after the previous one ran, so allow a little slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());

        String right = TestEnv.server().lastCode(DEMO_PHONE);
        // Only the first digit changes: a leading 1 becomes 2 and any other digit becomes 1, so
        // the length stays the same and it never equals the real code. For example, 123456 gives
        // 223456.
        String wrong = (right.charAt(0) == '1' ? "2" : "1") + right.substring(1);
        type(code, wrong);
        assertTrue(ensure.isEnabled());
        tapUntilToast(ensure, "验证码错误");
        assertNull(cached("userId"));

        type(code, right);
        ensure.performClick();
        TestEnv.waitFor(login::isFinishing);
        assertEquals("100001", cached("userId"));
    }
}
