/*
 * Checks push handling under Robolectric: a device id but no account at app start, the newMsg flag
 * set in ACache when a message arrives, and the target of an opened notification. When no
 * HomeActivity is registered with ActivityUtils, an opened notification starts SplashActivity from
 * the application; when Home is registered, it starts MessageActivity from Home. receive sends
 * each broadcast to the app's own package and drains the main looper, so the receiver has run
 * before the asserts. loginAsUser is shared with RNTest; it fills the password form and waits
 * until ACache holds the seeded user's id.
 */
package com.calveren.rnpush;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.TestEnv;
import com.calveren.base.BaseActivity;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.LoginActivity;
import com.calveren.ui.MessageActivity;
import com.calveren.ui.SplashActivity;
import com.calveren.utils.ACache;
import com.calveren.utils.ActivityUtils;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration, unread mark, opening a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Logs the seeded user in through the login screen, with the password form. */
    static void loginAsUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_pwd, "abc123");
        login.findViewById(R.id.tv_ensure_pwd).performClick();
        // Login finishes asynchronously; the cached userId "100001" marks that it completed.
        TestEnv.waitFor(() -> "100001".equals(ACache.get(login).getAsString("userId")));
    }

    /** The login screen routes edits by the focused field, so the field is focused first. */
    private static void type(LoginActivity login, int id, String text) {
        EditText edit = login.findViewById(id);
        edit.requestFocus();
        // The shadow is also given the focused view, so the activity reports this field as focused
        // when the text change arrives.
        shadowOf(login).setCurrentFocus(edit);
        edit.setText(text);
    }

    @Test
    public void appStartRegistersForPush() {
        assertNotNull(PushServiceFactory.getCloudPushService().getDeviceId());
        // No account is bound to the push service before anyone logs in.
        assertNull(PushServiceFactory.getCloudPushService().getAccount());
    }

    @Test
    public void messageMarksUnread() {
        ACache cache = ACache.get(MainApplication.getContext());
        receive(new Intent(MessageReceiver.ACTION_RECEIVE)
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_MESSAGE)
                .putExtra(MessageReceiver.EXTRA_CONTENT, "审核通过"));
        // The flag is stored as the string "1".
        assertEquals("1", cache.getAsString("newMsg"));
    }

    @Test
    public void openedNotificationGoesToMessagesWhenHomeIsOpenElseSplash() {
        BaseActivity left; // a Home another test left registered
        // A loop, because more than one Home may still be registered; the first half of the test
        // needs none.
        while ((left = ActivityUtils.getInstance().getActivity(HomeActivity.class)) != null) {
            ActivityUtils.getInstance().removeActivity(left);
        }
        Intent opened = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED)
                .putExtra(MessageReceiver.EXTRA_TITLE, "还款提醒");
        receive(opened);
        // With no Home, the start goes through the application context, so it is read off the
        // application's shadow.
        Intent start = shadowOf(MainApplication.getContext()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once set up, this Home is registered, so the same intent now starts MessageActivity from
        // Home.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        receive(opened);
        assertEquals(MessageActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        // Destroying Home keeps it from affecting later tests.
        home.destroy();
    }

    /** The broadcast the push SDK sends to the app's receiver. */
    private static void receive(Intent intent) {
        MainApplication app = MainApplication.getContext();
        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Draining the main looper runs the queued broadcast before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
