/*
 * Logs the demo user in, then opens settings to check the shown version, the change-password entry
 * that leads to the user check screen, and logout, which finishes settings and clears both the
 * cached user id and the push account.
 */
package com.calveren.ui.account;

import static com.calveren.ui.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.ui.CheckUserActivity;
import com.calveren.ui.LoginActivity;
import com.calveren.ui.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings show the version, open the password check, and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void versionChangePasswordAndLogout() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_phone), DEMO_PHONE);
        type(login.findViewById(R.id.et_pwd), DEMO_PWD);
        login.findViewById(R.id.tv_ensure_pwd).performClick();
        // Waits on both login results rather than on the screen finishing, so the logout checks
        // start from a cached id and a bound push account.
        TestEnv.waitFor(() -> pushAccount() != null && cached("userId") != null);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rightText reads the row's second child, where the row shows its value.
        assertEquals("V1.0.0", rightText(settings.findViewById(R.id.stv_version)).toString());

        tap(settings.findViewById(R.id.stv_changePwd));
        assertEquals(CheckUserActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.stv_logout).performClick();
        TestEnv.waitFor(settings::isFinishing);
        assertNull(cached("userId"));
        assertNull(pushAccount());
    }
}
