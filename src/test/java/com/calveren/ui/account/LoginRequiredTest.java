package com.calveren.ui.account;

import static com.calveren.ui.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.manager.UserManager;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.LoginActivity;
import com.calveren.ui.MessageActivity;
import com.calveren.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: a row that needs a login opens the login screen while logged out, its own screen after. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequiredTest {

    @Test
    public void messagesOpenLoginWhenLoggedOut() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(UserManager.getInstance().isLogin());
        tap(home.findViewById(R.id.stv_message));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        ACache.get(MainApplication.getContext()).put("userId", "100001", 60);
        tap(home.findViewById(R.id.stv_message));
        assertEquals(MessageActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
