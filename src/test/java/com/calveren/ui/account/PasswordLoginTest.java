/*
 * Walks through a password login against the test server. The icons brighten and the button
 * enables as the fields fill, the clear icon undoes that, a wrong password is refused with nothing
 * cached and the screen left open, and the demo password logs in, caching the user id and binding
 * it as the push account before the screen closes.
 */
package com.calveren.ui.account;

import static com.calveren.ui.account.Account.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password login with the field checks and clear icons of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void loginCachesUserBindsPushAndClosesTheScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText pwd = login.findViewById(R.id.et_pwd);
        View ensure = login.findViewById(R.id.tv_ensure_pwd);
        ImageView pwdIcon = login.findViewById(R.id.iv_pwd);

        type(phone, DEMO_PHONE);
        assertEquals(R.drawable.icon_phone_bright, icon(login.findViewById(R.id.iv_phone)));
        assertFalse(ensure.isEnabled());
        // wrong1 has letters and digits and a valid length, so the button enables and only the
        // server can refuse it.
        type(pwd, "wrong1");
        assertTrue(ensure.isEnabled());
        assertEquals(R.drawable.icon_lock_bright, icon(pwdIcon));

        // The clear icon empties the password and greys its icon; the button goes off again.
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_close_pwd).getVisibility());
        tap(login.findViewById(R.id.iv_close_pwd));
        assertEquals("", pwd.getText().toString());
        assertEquals(R.drawable.icon_lock_gray, icon(pwdIcon));
        assertFalse(ensure.isEnabled());

        type(pwd, "wrong1");
        tapUntilToast(ensure, "手机号或密码错误");
        // A refused login caches no user id and leaves the screen open.
        assertNull(cached("userId"));
        assertFalse(login.isFinishing());

        type(pwd, DEMO_PWD);
        ensure.performClick();
        TestEnv.waitFor(login::isFinishing);
        // The demo account's id on the test server; the same value must also become the push
        // account.
        assertEquals("100001", cached("userId"));
        assertEquals("100001", pushAccount());
    }
}
