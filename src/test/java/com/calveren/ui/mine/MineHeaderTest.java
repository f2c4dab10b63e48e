/*
 * Checks the Mine tab's header against a fresh stub server. Logged out, it shows the not-logged-in
 * name, the hint and the default avatar. A logged-in user gets a masked name, or a masked phone
 * when there is no name. The badge test keeps one HomeActivity and pauses and resumes it after
 * each change, because the tab shows changes again on resume. It walks from the server's unread
 * messages, through reading them and a push broadcast, to logging out.
 */
package com.calveren.ui.mine;

import static com.calveren.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.calveren.MainApplication;
import com.calveren.R;
import com.calveren.ui.HomeActivity;
import com.calveren.ui.MessageActivity;
import com.calveren.ui.SettingActivity;
import com.calveren.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The Mine tab's header, logged out and logged in, and its unread badge.
 */
@RunWith(RobolectricTestRunner.class)
public class MineHeaderTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Mine.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loggedOutShowsNotLoggedInAndDefaultAvatar() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = Mine.tab(home, MineFragment.class);
        // No user id is stored, so the header is asserted at once, with no wait for the server.
        assertEquals("未登录", ((TextView) mine.findViewById(R.id.tv_loginname)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_loginDes).getVisibility());
        // Robolectric's shadow records which resource the avatar drawable was made from, so this
        // checks that the default avatar is shown.
        assertEquals(R.drawable.avatar,
                shadowOf(((ImageView) mine.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loggedInShowsMaskedNameAndBadgeAsServerAndPushSay() {
        Mine.login(Mine.DEMO_USER);
        // The controller is kept so the same activity can be paused and resumed later to refresh
        // the tab.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        View mine = Mine.tab(home, MineFragment.class);
        final TextView name = mine.findViewById(R.id.tv_loginname);
        final View badge = mine.findViewById(R.id.iv_message);
        // The demo user's name shows with all but its last character masked, so 张小明 becomes **明.
        waitFor(() -> "**明".equals(name.getText().toString()));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_loginDes).getVisibility());
        // The demo user has unread messages.
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Reading them clears the badge once the tab shows again.
        Mine.click(mine.findViewById(R.id.stv_message));
        Intent messages = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // MessageActivity is built from the intent the row started; loading its three messages is
        // what marks them read on the server.
        final MessageActivity list = Robolectric.buildActivity(MessageActivity.class, messages).setup().get();
        waitFor(() -> list.<android.support.v7.widget.RecyclerView>findViewById(R.id.rv_message)
                .getAdapter().getItemCount() == 3);
        // Pausing and resuming the kept activity refreshes the tab, and the badge should go once
        // the server reports nothing unread.
        controller.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);

        // A push marks a new message: the badge is back.
        MainApplication.getContext().sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE)
                .setPackage(MainApplication.getContext().getPackageName())
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_NOTIFICATION)
                .putExtra(MessageReceiver.EXTRA_TITLE, "新消息"));
        // After the push broadcast, another pause and resume refreshes the header so the badge
        // comes back.
        controller.pause().resume();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        // Settings → log out: the tab shows the logged-out header without the badge.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // SettingActivity is built on its own, and log out must finish it before the header is
        // checked.
        settings.findViewById(R.id.stv_logout).performClick();
        waitFor(settings::isFinishing);
        // After logout the resume shows the logged-out name, and the badge is asserted hidden
        // without a wait.
        controller.pause().resume();
        assertEquals("未登录", name.getText().toString());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void userWithoutNameShowsMaskedPhone() throws Exception {
        Mine.login(Mine.newUser(server));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = Mine.tab(home, MineFragment.class);
        final TextView name = mine.findViewById(R.id.tv_loginname);
        // A user with no name shows the phone with its middle four digits masked, so 13900139000
        // becomes 139****9000.
        waitFor(() -> "139****9000".equals(name.getText().toString()));
        // The new user has no messages, so the badge stays hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_message).getVisibility());
    }
}
