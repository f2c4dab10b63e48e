/*
 * Checks the client-side format rules of the login and register screens without a successful
 * server round trip. Fields are checked when focus leaves them: empty fields raise no toast, and a
 * malformed value is reported by toast once the user moves to the other field. The register test
 * also shows the same password rule guarding the register button after the agreement is ticked.
 */
package com.calveren.ui.account;

import static com.calveren.ui.account.Account.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calveren.R;
import com.calveren.ui.LoginActivity;
import com.calveren.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the account screens rest on: phone and password formats, empty fields left silent. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void loginChecksPhoneAndPasswordWhenLeavingAField() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText pwd = login.findViewById(R.id.et_pwd);

        // Moving focus back and forth over empty fields runs the leave-field checks, which must
        // stay quiet for empty input.
        focus(phone);
        focus(pwd);
        focus(phone);
        assertEquals("empty fields stay silent", 0, ShadowToast.shownToastCount());

        type(phone, "1");
        assertEquals(View.INVISIBLE, login.findViewById(R.id.iv_pwd_close).getVisibility());
        // The clear icon appears once there is text to clear, but the grey phone icon and the
        // toast on leaving show that an eleven-digit number starting with 12 is still refused.
        type(phone, "12800138000");
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_pwd_close).getVisibility());
        assertEquals(R.drawable.icon_phone_gray, icon(login.findViewById(R.id.iv_phone)));
        focus(pwd);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // Five characters is under the six-character minimum, so leaving the field reports it.
        type(pwd, "abc12");
        focus(phone);
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        type(phone, DEMO_PHONE);
        // Even with a valid phone, the refused password keeps the login button disabled.
        assertFalse(login.findViewById(R.id.tv_ensure_pwd).isEnabled());
    }

    @Test
    public void registerNeedsLettersAndDigitsInThePassword() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText phone = reg.findViewById(R.id.et_rg_phone);
        EditText pwd = reg.findViewById(R.id.et_rg_lock);
        type(phone, "13911110009");
        type(reg.findViewById(R.id.et_rg_code), "123456");
        // Six digits have a valid length but no letters, and the rule needs both.
        type(pwd, "123456");
        focus(phone);
        assertEquals("密码必须是6到16位的数字和字母的组合!", ShadowToast.getTextOfLatestToast());

        ((CheckBox) reg.findViewById(R.id.cb_rg_agree)).setChecked(true);
        ShadowToast.reset();
        // tap idles the main looper, so the toast from this press is already shown when read.
        tap(reg.findViewById(R.id.register_ensure));
        assertEquals("密码必须是6到16位的数字和字母的组合!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Letters and digits together pass, so leaving the field raises no toast.
        type(pwd, "abc123456");
        focus(phone);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
